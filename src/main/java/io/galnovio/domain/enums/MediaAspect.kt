/*
 * Lists the media fitting modes, each value identical to its constant name.
 */
package io.galnovio.domain.enums

enum class MediaAspect(val value: String) {
    FIT("FIT"),
    CENTER("CENTER"),
    FILL("FILL"),
}
