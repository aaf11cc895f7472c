/*
 * Pairs a View and a ViewModel interface for this screen: each ViewModel method takes the View it
 * should answer, and the answer comes back through a View callback, such as a resource list, a
 * page of users or a meet-me modal.
 */
package io.galnovio.mod.pellatro.ui

import android.content.Context
import android.util.LongSparseArray
import io.galnovio.domain.WSUser
import io.galnovio.domain.user.MeetMeSharePosition
import io.galnovio.domain.user.UserLocation
import io.galnovio.ds.resources.db.bean.Reachability
import io.galnovio.mod.pellatro.core.ResourcePlace
import io.galnovio.mod.pellatro.ui.view.search.ResourcesSearchManager
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class PellatroContract {

    interface View:  BaseView<ViewModel> {
        fun setResourcePlaces(resourcePlaces: List<ResourcePlace>)
        fun setSearchManager(searchManager: ResourcesSearchManager)
        fun showFormFilter(reachabilities: List<Reachability>)
        fun updateSearchUserList(userList: List<WSUser>, first: Boolean)
        fun showRequestMeetMeModal(position: MeetMeSharePosition, userList: LongSparseArray<WSUser>)
        /**
         * The position is nullable, so the View must handle having no share position.
         */
        fun initMeetMeFab(position: MeetMeSharePosition?)
        fun updateMeetMeUi()
    }

    interface ViewModel:  IViewModel<View> {
        fun refreshResourceManager(view: View, sectionId: Long, context: Context)
        fun reachableRequest(view : View)
        /**
         * Paging is driven by the caller, which passes the page number along with each search
         * text.
         */
        fun searchMeetMe(view: View, searchText : String, currentPage : Int)
        fun getSharePositionList(view: View)
        fun getUser(view: View, position: MeetMeSharePosition)
        /**
         * Users are passed as ids.
         */
        fun meetMeRequest(view: View, users: List<Long>, genericAction : String, duration : Int, location: UserLocation)
        /**
         * The request is identified only by its id, and accept picks the answer sent for it.
         */
        fun updateRequestMeetMe(view: View, requestId : Long, accept : Boolean)


    }
}
