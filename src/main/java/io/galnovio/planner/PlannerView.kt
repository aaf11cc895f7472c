/*
 * Contract pairing a planner view with a reassignable, optional lifecycle owner.
 */
package io.galnovio.planner

import android.view.View
import androidx.lifecycle.LifecycleOwner

interface PlannerView {
    val view: View
    var owner: LifecycleOwner?
}
