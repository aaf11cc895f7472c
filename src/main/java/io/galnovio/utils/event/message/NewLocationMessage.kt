/*
 * Event pairing a type string with an Android Location; both are mutable and non-null.
 */
package io.galnovio.utils.event.message

import android.location.Location

class NewLocationMessage(var type: String, var location: Location) : EventProcess()
