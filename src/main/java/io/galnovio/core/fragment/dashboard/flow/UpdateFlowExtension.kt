package io.galnovio.core.fragment.dashboard.flow

import android.content.Context

import com.google.gson.Gson

fun Context.getFlowUpdate(): Boolean {
    val prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    val hashMapString = prefs.getString(ITEM_VIEWED_PREFERENCE, null)
    return if (hashMapString != null)
        Gson().fromJson(hashMapString, Boolean::class.java)
    else false
}

fun Context.setFlowUpdate(toUpdate: Boolean) {
    val prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    val editor = prefs.edit()
    editor.putString(ITEM_VIEWED_PREFERENCE, Gson().toJson(toUpdate))
    editor.apply()
}

const val PREFS_NAME = "FileSharedPref"
const val ITEM_VIEWED_PREFERENCE = "FLOW_UPDATE"
