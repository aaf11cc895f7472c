/*
 * Handles a picked meet-me place. It puts the place title in the search bar, then collapses the
 * bottom sheet if Bluetooth is on, or prompts to enable it first.
 */
package io.galnovio.mod.pellatro.ui

import android.bluetooth.BluetoothAdapter

import io.galnovio.mod.pellatro.ui.view.meetMe.MeetMeBottomSheetView

import org.jetbrains.anko.alert

class InitMeetMePlaceListener(private val meetMeView: MeetMeBottomSheetView, private val fragment: PellatroFragment): (String) -> Unit {
    override fun invoke(placeTitle: String) {
        meetMeView.searchBarView.defaultUI(placeTitle)
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // The adapter is null on devices without Bluetooth, so the sheet simply stays open.
        bluetoothAdapter?.run {
            if (!isEnabled) {
                // The prompt is shown; its OK turns Bluetooth on, its cancel leaves it off.
                fragment.requireActivity().alert(InitMeetMeBluetoothAlert(fragment, this, meetMeView))
            } else {
                meetMeView.collapseBottomSheet()
            }
        }
    }
}
