// Stand-in for Anko Commons' view properties (org.jetbrains.anko, not served here): background
// colours and drawables set as properties on the platform's views.
package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) = setBackground(value)

fun View.setBackgroundColorResource(colorId: Int) = setBackgroundColor(context.getColor(colorId))
