/*
 * Process-wide key holder; each NaoListener construction overwrites it with its key.
 */
package io.galnovio.location.location_ps

object ConfigTelmeno{
    var telmenoKey: String? = null
}
