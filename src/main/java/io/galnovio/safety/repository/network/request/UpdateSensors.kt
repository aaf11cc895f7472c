/*
 * Sensor update payload whose battery and position both default to null.
 */
package io.galnovio.safety.repository.network.request

class UpdateSensors(var battery: Battery? = null, var position: Position? = null)
