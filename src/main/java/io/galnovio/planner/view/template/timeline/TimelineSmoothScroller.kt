/*
 * Smooth scroller that snaps the target view to the top of the list when scrolling vertically.
 */
package io.galnovio.planner.view.template.timeline

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

internal class TimelineSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
