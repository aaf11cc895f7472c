/*
 * Cancel handler for the meet-me Bluetooth prompt; it does nothing, leaving Bluetooth off.
 */
package io.galnovio.mod.pellatro.ui

import android.content.DialogInterface

object InitMeetMeNoOpListener : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {}
}
