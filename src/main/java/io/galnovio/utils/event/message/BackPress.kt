/*
 * Back-press event; force defaults to false when the caller omits it.
 */
package io.galnovio.utils.event.message

class BackPress(val force:Boolean = false) : EventProcess()
