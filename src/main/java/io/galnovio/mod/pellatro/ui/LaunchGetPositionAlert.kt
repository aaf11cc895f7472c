package io.galnovio.mod.pellatro.ui

import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface

import io.galnovio.mod.pellatro.R

import org.jetbrains.anko.AlertBuilder

class LaunchGetPositionAlert(private val bluetoothAdapter: BluetoothAdapter, private val telmeNoApiKey: String) : (AlertBuilder<DialogInterface>) -> Unit {
    /**
     * Both buttons start the TelmeNo location module; only OK also enables Bluetooth. The dialog
     * is shown here, not by the caller.
     */
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        with(builder) {
            titleResource = R.string.pellatro_screen_and_telmeno_need_bluetooth_title
            messageResource = R.string.pellatro_screen_and_telmeno_need_bluetooth_message

            positiveButton(android.R.string.ok, LaunchGetPositionEnableListener(bluetoothAdapter, telmeNoApiKey))
            negativeButton(android.R.string.cancel, LaunchGetPositionCancelListener(telmeNoApiKey))
            show()
        }
    }
}
