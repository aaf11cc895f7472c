package io.galnovio.genericui.bottombar

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * One tab of a BottomNavigationBar: its icon, title and optional badge. An item that is not active
 * only holds a place (e.g. under a central button): it shows nothing and can't be selected.
 */
open class BottomNavigationItem {

    @DrawableRes
    private var mIconResource = 0
    protected var mIcon: Drawable? = null
    private var mTitle: String? = null
    @StringRes
    private var mTitleResource = 0

    var isActive = true

    var mDisplayLine = false
    var mColorLine = 0

    internal var badgeItem: TextBadgeItem? = null
        private set

    constructor(@DrawableRes iconResource: Int, title: String) {
        mIconResource = iconResource
        mTitle = title
    }

    constructor(icon: Drawable?, title: String) {
        mIcon = icon
        mTitle = title
    }

    constructor(icon: Drawable?, @StringRes titleResource: Int) {
        mIcon = icon
        mTitleResource = titleResource
    }

    constructor(@DrawableRes iconResource: Int, @StringRes titleResource: Int) {
        mIconResource = iconResource
        mTitleResource = titleResource
    }

    fun setBadgeItem(badgeItem: TextBadgeItem?): BottomNavigationItem = apply { this.badgeItem = badgeItem }

    internal fun getIcon(context: Context): Drawable? =
        mIcon ?: if (mIconResource != 0) ContextCompat.getDrawable(context, mIconResource) else null

    internal fun getTitle(context: Context): String =
        mTitle ?: if (mTitleResource != 0) context.getString(mTitleResource) else ""
}
