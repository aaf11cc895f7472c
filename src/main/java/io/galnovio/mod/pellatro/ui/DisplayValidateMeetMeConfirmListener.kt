/*
 * On a dialog button press, accepts a meet-me request by passing the stored view, id and true to
 * the fragment's updateRequestMeetMe.
 */
package io.galnovio.mod.pellatro.ui

import android.content.DialogInterface

class DisplayValidateMeetMeConfirmListener(
            private val fragment: PellatroFragment,
            private val view: PellatroContract.View,
            private val id: Long
        ) : (DialogInterface) -> Unit {

    override fun invoke(p1: DialogInterface) {
        fragment.viewModel.updateRequestMeetMe(
            view,
            id,
            true
        )
    }
}
