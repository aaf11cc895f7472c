/*
 * Accept handler for a meet-me request. It answers nothing itself, but opens the fragment's
 * validation modal for the position's id.
 */
package io.galnovio.mod.pellatro.ui

import android.content.DialogInterface

import io.galnovio.domain.user.MeetMeSharePosition

class ShowRequestMeetMeAcceptListener(private val fragment: PellatroFragment, private val position: MeetMeSharePosition) : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
        fragment.displayValidateMeetMeModal(position.id)
    }
}
