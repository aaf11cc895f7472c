/*
 * OK handler for the Bluetooth prompt: it requests that the adapter be enabled, then collapses the
 * meet-me bottom sheet, as InitMeetMePlaceListener does when Bluetooth is already on.
 */
package io.galnovio.mod.pellatro.ui

import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface

import io.galnovio.mod.pellatro.ui.view.meetMe.MeetMeBottomSheetView

class InitMeetMeEnableBluetoothListener(private val bluetoothAdapter: BluetoothAdapter, private val meetMeView: MeetMeBottomSheetView) : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
        bluetoothAdapter.enable()
        meetMeView.collapseBottomSheet()
    }
}
