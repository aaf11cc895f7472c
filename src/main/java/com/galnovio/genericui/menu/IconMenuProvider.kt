/*
 * Resolves menu icon drawables and tints them through Stylizer, either from a resource name looked
 * up at runtime or from a resource id given directly; no state is kept between calls.
 */
package com.galnovio.genericui.menu

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import io.galnovio.genericui.Stylizer

object IconMenuProvider {
    const val ID_ICONE_EXTENSION = 0

    fun getImage(
        aContext: Context,
        iconName: String,
        colorDefault: Int,
        colorSelected: Int,
        fromDrawerClassic: Boolean
    ): Drawable? {
        // For a classic drawer the name gets a "_small" suffix, so "home" resolves to
        // "home_small"; getIdentifier returns 0 when no such drawable exists, giving null.
        val identity = aContext.resources.getIdentifier(
            iconName + (if (fromDrawerClassic) "_small" else ""),
            "drawable",
            aContext.packageName
        )
        if (identity == 0) return null
        val aDrawable = ContextCompat.getDrawable(aContext, identity)
        return Stylizer.getDrawable(aDrawable, colorDefault, colorSelected)
    }

    fun getImage(
        aContext: Context?,
        id: Int,
        colorName: Int
    ): Drawable? {
        if (id == 0) return null
        // aContext must not be null here, since the !! throws otherwise.
        val aDrawable = ContextCompat.getDrawable(aContext!!, id)
        return Stylizer.getDrawable(aDrawable, colorName)
    }

}
