/*
 * Decline handler for a meet-me request. It answers at once, without a validation modal, by
 * passing the position's id and false to the view model's updateRequestMeetMe.
 */
package io.galnovio.mod.pellatro.ui

import android.content.DialogInterface

import io.galnovio.domain.user.MeetMeSharePosition

class ShowRequestMeetMeDeclineListener(
        private val fragment: PellatroFragment,
        private val view: PellatroContract.View,
        private val position: MeetMeSharePosition
        ) : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
        fragment.viewModel.updateRequestMeetMe(
                view,
                position.id,
                false
        )
    }
}
