package io.galnovio.core.menu.tabbar

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import androidx.annotation.StringRes
import io.galnovio.genericui.bottombar.BottomNavigationItem

/**
 * Bottom bar tab that also carries the section it opens and its slot index, so a tap can be routed
 * back to the section without a lookup by title.
 */
class CustomBottomNavigationItem : BottomNavigationItem {
    /**
     * Section identifier passed in at construction; never changes afterwards.
     */
    val sectionId: Long
    /**
     * Index of this tab in the bar, kept with the item rather than derived from list order.
     */
    val position: Int

    /**
     * Constructs a new item with the specified icon an title.
     *
     * @param mIconResource The icon's id resource.
     * @param mTitle        The tab's title.
     */
    constructor(
        @DrawableRes mIconResource: Int,
        @NonNull mTitle: String,
        aSectionId: Long,
        position: Int
    ) : super(mIconResource, mTitle) {
        // Every constructor sets both values, whichever icon and title form the base item was
        // built from.
        sectionId = aSectionId
        this.position = position
    }

    /**
     * Constructs a new item with the specified icon an title.
     *
     * @param mIcon  The custom icon drawable.
     * @param mTitle The tab's title.
     */
    constructor(
        @NonNull mIcon: Drawable,
        @NonNull mTitle: String,
        aSectionId: Long,
        position: Int
    ) : super(mIcon, mTitle) {
        sectionId = aSectionId
        this.position = position
    }

    /**
     * Constructs a new item with the specified icon an title.
     *
     * @param mIcon          The custom icon drawable.
     * @param mTitleResource The tab's {@link String} string resource.
     */
    constructor(
        @NonNull mIcon: Drawable,
        @StringRes mTitleResource: Int,
        aSectionId: Long,
        position: Int
    ) : super(mIcon, mTitleResource) {
        sectionId = aSectionId
        this.position = position
    }

    /**
     * Constructs a new item with the specified icon an title.
     *
     * @param mIconResource  The icon's id resource.
     * @param mTitleResource The tab's {@link String} string resource.
     */
    constructor(
        @DrawableRes mIconResource: Int,
        @StringRes mTitleResource: Int,
        aSectionId: Long,
        position: Int
    ) : super(mIconResource, mTitleResource) {
        sectionId = aSectionId
        this.position = position
    }

    /**
     * Swaps only the stored drawable; callers inside this class must redraw the tab themselves for
     * the change to show.
     */
    private fun setIcon(icon: Drawable) {
        mIcon = icon
    }
}
