/*
 * Declares what a plugin-hosting screen must provide: back-press handling, navigation to pages and
 * activities, title, status bar and navbar styling, native console logging, location requests and
 * state overlays. Implementations decide the behaviour.
 */
package io.galnovio.pluginweb.core

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner

interface BaseFragPlugin {
    fun getBackScreenValue(): Boolean
    fun setPluginControlBackPress(control: Boolean)
    fun startNewActivity(intent: Intent)
    fun goBackToPreviousPage()

    fun toggleFab(showHide: Boolean)
    fun writeDebugNatifConsole(mess: String)
    fun getUserLocation(telmeNoKey: String? = null, oneShot: Boolean = false, preGps: Boolean = false)

    fun sectionIsInvalid()

    fun setTitle(title: String)

    fun getCurrentStatusBarHeight(): Int
    /**
     * Nullable, so callers must handle the case where no Activity is attached.
     */
    fun getFragmentActivity(): Activity?

    fun setStatusBarColor(color: Int)

    fun setNavbarButton(idButton: String, pathIcon: String)
    fun removeNavbarButton(idButton: String)

    fun showPage(url: String, isModal:Boolean)
    fun setNavbarChildMode(isChild: Boolean)

    fun useFullScreen(fullScreen: Boolean)

    fun displayState(state : String? = null)
    fun hideState()

    fun getViewLifecycleOwner(): LifecycleOwner
}
