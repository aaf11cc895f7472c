/*
 * Event with a nullable activate flag; endDate defaults to -1 and the API key to null.
 */
package io.galnovio.utils.event.message

class LaunchGPSMessage(var activate: Boolean?, var endDate: Long = -1, var polstarApiKey : String? = null) : EventProcess()
