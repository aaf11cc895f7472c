package io.galnovio.mod.pellatro.ui

import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface

import io.galnovio.utils.base.modules.ModuleManager

class LaunchGetPositionEnableListener(private val bluetoothAdapter: BluetoothAdapter, private val telmeNoApiKey: String) : (DialogInterface) -> Unit{
    /**
     * Bluetooth is requested before the location module starts, so the module is started with
     * TelmeNo enabled.
     */
    override fun invoke(p1: DialogInterface) {
        bluetoothAdapter.enable()
        ModuleManager.getAndStartLocationModule(telmenoApiKey = telmeNoApiKey)
    }
}
