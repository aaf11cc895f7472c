/*
 * Base of all these event messages; processId starts as an empty string and is mutable.
 */
package io.galnovio.utils.event.message

abstract class EventProcess {

    var processId : String = ""
}
