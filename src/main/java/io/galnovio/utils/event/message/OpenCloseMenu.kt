/*
 * Event whose nullable forceClose defaults to null, allowing true, false or unset.
 */
package io.galnovio.utils.event.message

class OpenCloseMenu(val forceClose:Boolean? = null) : EventProcess()
