/*
 * Event whose nullable cleanAll flag defaults to false when omitted.
 */
package io.galnovio.utils.event.message

class ShowWelcomeMessage(val cleanAll : Boolean? = false) : EventProcess()
