/*
 * Fills in and shows the Anko alert asking for Bluetooth during meet-me. OK runs
 * InitMeetMeEnableBluetoothListener, which enables the adapter and collapses the bottom sheet.
 * Cancel runs the no-op listener, leaving Bluetooth off and the sheet open.
 */
package io.galnovio.mod.pellatro.ui

import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface

import io.galnovio.mod.pellatro.R
import io.galnovio.mod.pellatro.ui.view.meetMe.MeetMeBottomSheetView

import org.jetbrains.anko.AlertBuilder

class InitMeetMeBluetoothAlert(private val fragment: PellatroFragment, private val bluetoothAdapter: BluetoothAdapter, private val meetMeView: MeetMeBottomSheetView) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        with(builder) {
            message = fragment.getString(R.string.meet_me_dialog_bluetooth_message)
            title = fragment.getString(R.string.meet_me_dialog_bluetooth_title)
            positiveButton(android.R.string.ok, InitMeetMeEnableBluetoothListener(bluetoothAdapter, meetMeView))
            negativeButton(android.R.string.cancel, InitMeetMeNoOpListener)
            // The dialog is shown here, so callers pass this object to alert() without calling
            // show().
            show()
        }
    }
}
