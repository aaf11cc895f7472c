/*
 * Reads per-section settings from the KEY_VALUE data source by first fetching the section's
 * key-value ids and then searching them for a key.
 */
package com.galnovio.dataprovider

import io.galnovio.dataprovider.Injection
import io.galnovio.ds.keyvalue.IDSKeyValue
import io.galnovio.swizibase.ds.DSModuleManager

object DSKeyValueHelper {
    fun getDSKeyValue(idSection:Long):List<Long> {
        return Injection.provideQuickDataAccess().getKVForSection(idSection)
    }

    /**
     * Defaults to true when the module or the VISIBILITY entry is missing; otherwise only "true",
     * in any letter case, gives true.
     */
    fun getVisibilityParam(idSection: Long): Boolean {
        return DSModuleManager.getDS("KEY_VALUE")?.let {
            var visibleParam = (it as IDSKeyValue).findValue(getDSKeyValue(idSection), "VISIBILITY")
            if (visibleParam != null) {
                visibleParam.toBoolean()
            } else {
                true
            }
        } ?: true
    }

    /**
     * Returns an empty string when the module or the color entry is missing.
     */
    fun getSectionNavBarColor(idSection: Long): String {
        return DSModuleManager.getDS("KEY_VALUE")?.let {
            (it as IDSKeyValue).findValue(getDSKeyValue(idSection), "COLOR_NAVBAR") ?: ""
        } ?: ""
    }
}
