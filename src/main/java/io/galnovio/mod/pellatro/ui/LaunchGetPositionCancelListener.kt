package io.galnovio.mod.pellatro.ui

import android.content.DialogInterface

import io.galnovio.utils.base.modules.ModuleManager

class LaunchGetPositionCancelListener(private val telmeNoApiKey: String) : (DialogInterface) -> Unit {
    /**
     * Declining Bluetooth still starts the location module with TelmeNo, only without enabling
     * the adapter.
     */
    override fun invoke(p1: DialogInterface) {
        ModuleManager.getAndStartLocationModule(telmenoApiKey = telmeNoApiKey)
    }
}
