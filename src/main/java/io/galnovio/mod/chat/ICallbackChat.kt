/*
 * Contract through which chat connections report state events and errors.
 */
package io.galnovio.mod.chat

import io.galnovio.mod.chat.network.EventChat

interface ICallbackChat {
    fun fireChange(event: EventChat)
    fun error(message: String)
}
