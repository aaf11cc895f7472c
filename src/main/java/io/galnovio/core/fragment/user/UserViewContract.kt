/*
 * Declares the contract between the user screen and its view model. The view receives a user and a
 * flag for whether chat can be launched. The view model takes section and user changes and handles
 * map, chat and alias requests.
 */
package io.galnovio.core.fragment.user

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import io.galnovio.domain.WSUser
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

interface UserViewContract {

  interface View: BaseView<ViewModel>{
    fun setUser(user: WSUser)
    fun canLaunchChat(result:Boolean)
  }

  interface ViewModel: IViewModel<View>{

    fun changeSectionId(sectionId: Long)

    fun changeUser(user: WSUser)

    fun changeUserId(userId: Long)

    fun launchMap(sectionId:Long,placeId:String)

    fun launchChat(ctx: Context, userId:Long?)

    /**
     * The alias arrives through the resultAlias callback rather than a return value, tied to the
     * given lifecycle owner.
     */
    fun getAlias(
      owner: LifecycleOwner, tagetSectionId: Long,
      resourceId: String, resultAlias: (String) -> Unit
    )
  }

}
