/*
 * Holds one navigation entry: its label, optional icon and badge, section id and visibility flag.
 * Equality and hashing cover all five fields, so two entries built from the same data compare
 * equal.
 */
package com.galnovio.app.beans

class NavigationItem(var text: String, var icon: String? = null, var idSection: Long = -1, private var isVisibility: Boolean = true, var badge: String? = null) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as NavigationItem
        if (idSection != that.idSection) return false
        if (isVisibility != that.isVisibility) return false
        if (text != that.text) return false
        // Null-aware check: the icons match when both are null or when they are equal strings.
        if (if (icon != null) icon != that.icon else that.icon != null) return false
        return if (badge != null) badge == that.badge else that.badge == null
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (if (icon != null) icon.hashCode() else 0)
        // The Long id is cut to its low 32 bits, so the default -1 adds -1 here.
        result = 31 * result + idSection.toInt()
        result = 31 * result + if (isVisibility) 1 else 0
        result = 31 * result + if (badge != null) badge.hashCode() else 0
        return result
    }
}
