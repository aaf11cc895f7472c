/*
 * Pairs the settings screen's view, which shows the stored chat and planner values, with a view
 * model that loads them in onInit and stores them in saveInfo.
 */
package io.galnovio.player.option.ms

import android.content.Context

import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class PlayerDebugMsContract {

    interface View : BaseView<ViewModel> {

        fun setChatMS(value: String?)
        fun setPlannerMS(value: String?)
    }

    interface ViewModel : IViewModel<View> {

        fun onInit(ctx: Context)
        fun saveInfo(ctx: Context, chatMs: String?, plannerMs: String?)
    }
}
