/*
 * Latitude, longitude and optional accuracy posted with a sensor update.
 */
package io.galnovio.safety.repository.network.request

class Position(var latitude: Double, var longitude: Double, var accuracy: Float? = null)
