/*
 * Casts any given View to TextView; other view types throw ClassCastException.
 */
package io.galnovio.planner.view.template.timeline

import android.view.View
import android.widget.TextView

object ToTextView : (View) -> TextView {
    override fun invoke(view: View): TextView = view as TextView
}
