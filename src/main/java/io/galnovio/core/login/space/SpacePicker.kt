/*
 * Bottom sheet that lets the user switch the active space, either from a tapped row or from a
 * space id passed in at creation. A switch writes the new id into the auth repository's session
 * config, locks the sheet and reloads all data from the network. On success it broadcasts data,
 * structure, space and menu events and dismisses. On an error, or a success carrying no data, it
 * writes the previous id back and unlocks. Each resume re-observes user info to fill the adapter,
 * and dismisses when the user has at most one space group.
 */
package io.galnovio.core.login.space

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.galnovio.core.R
import io.galnovio.core.activity.MyAccountActivity
import io.galnovio.core.fragment.dashboard.flow.setFlowUpdate
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.DatasourceEnum
import io.galnovio.domain.enums.UserGroupEnum
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.OpenCloseMenu
import io.galnovio.utils.event.message.UpdateDataMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import io.galnovio.utils.event.message.UserSpaceHaveChanged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A non-null autoChangeSpace starts a switch as soon as the view is created, with no tap needed.
 */
class SpacePicker(private val autoChangeSpace: Long?) : BottomSheetDialogFragment() {

    private lateinit var adapter: SpaceAdapter
    /**
     * Holds the user-info LiveData observed last, so the next onResume can detach its observers
     * before subscribing again.
     */
    private var userInfo: LiveData<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_space_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rvItems: RecyclerView = view.findViewById(R.id.rvSpacePicker)
        val tvSpaceSelectIntro: TextView = view.findViewById(R.id.tvSpaceSelectIntro)

        with(rvItems) {
            layoutManager = LinearLayoutManager(context)
            // Every tap passes revert=false, so a selection always starts a network refresh rather
            // than a rollback.
            adapter = SpaceAdapter(context, null, object : SpaceAdapter.ItemListListener {
                override fun itemSelected(spaceId: Long) {
                    changeSpaceNeeded(spaceId, false)
                }
            }).also { this@SpacePicker.adapter = it }
        }

        // When the application or its spaceDef is null, the default label is placed in the intro
        // text instead.
        val spaceDef: String? = Injection.provideQuickDataAccess().getApplication()?.spaceDef
        tvSpaceSelectIntro.text = getString(
            R.string.space_select_intro,
            spaceDef ?: getString(R.string.space_select_intro_defaut)
        )
        if (autoChangeSpace != null) {
            changeSpaceNeeded(autoChangeSpace, false)
        }
    }

    /**
     * With revert=false, the previous id is kept and a refresh is launched. With revert=true, the
     * written id is only a restore, so the sheet is unlocked and the restored space is announced.
     */
    fun changeSpaceNeeded(newSpaceId: Long?, revert: Boolean) {
        // The sheet cannot be dismissed until onSpaceChanged runs, so a switch cannot be abandoned
        // halfway.
        isCancelable = false
        adapter.switchingItem = newSpaceId
        adapter.notifyDataSetChanged()
        val authRepo = Injection.provideAppAuthRepository()
        if (authRepo != null) {
            val sessionMessage = authRepo.currentConfig.getSessionMessage()
            // The old id is read before it is overwritten. For example, if the current space is 5
            // and 8 is tapped, the config gets 8 and launchRefresh receives 5. A failure then
            // calls changeSpaceNeeded(5, true).
            val spaceId = sessionMessage.spaceId
            sessionMessage.spaceId = newSpaceId
            authRepo.refreshConfig(sessionMessage)
            Log.e(false, LOG_TAG, "changeSpaceNeeded newSpaceId=$newSpaceId revert=$revert")
            if (!revert) {
                launchRefresh(spaceId)
            } else {
                onSpaceChanged()
                EventManager.postEvent(UserSpaceHaveChanged(Injection.requireAppConfig().spaceId))
            }
        }
    }

    /**
     * Undoes the lock and the row marker set at the start of changeSpaceNeeded.
     */
    private fun onSpaceChanged() {
        isCancelable = true
        adapter.switchingItem = null
        adapter.notifyDataSetChanged()
    }

    private fun launchRefresh(previousSpace: Long?) {
        Log.e(false, LOG_TAG, "On change de space previous=$previousSpace")
        GlobalScope.launch(Dispatchers.Main) {
            val galnovioRepo = Injection.provideGalnovioCoreRepository()
            val appData = galnovioRepo.getData(
                DataSource.NETWORK,
                DataDescrEnum.ALL
            )
            // Observation is bound to the view lifecycle, so results arriving after the view is
            // destroyed are dropped. Statuses other than SUCCESS and ERROR are ignored.
            appData.observe(viewLifecycleOwner, {
                if (it.status == Status.SUCCESS) {
                    Log.e(false, LOG_TAG, "données bien mise à jours...")
                    // A SUCCESS with null data falls through to the elvis branch and reverts like
                    // an error.
                    it?.data?.let {
                        val appConfig = Injection.requireAppConfig()
                        EventManager.postEvent(
                            requireContext(),
                            ModuleData(
                                appConfig.appId,
                                appConfig.projectId
                            ),
                            UpdateDataMessage(DatasourceEnum.ALL, -1)
                        )
                        EventManager.postEvent(
                            UpdateStructureMessage(
                                DataDescrEnum.ALL
                            )
                        )
                        // The sheet is unlocked before dismiss; the space id posted next is read
                        // from the config refreshed with the new id.
                        onSpaceChanged()
                        this@SpacePicker.dismiss()
                        EventManager.postEvent(UserSpaceHaveChanged(appConfig.spaceId))
                        EventManager.postEvent(
                            OpenCloseMenu(
                                true
                            )
                        )
                        // The flow update flag is only set when the host is MyAccountActivity.
                        if (activity is MyAccountActivity) {
                            requireContext().setFlowUpdate(true)
                        }
                    } ?: changeSpaceNeeded(previousSpace, true)
                } else if (it.status == Status.ERROR) {
                    changeSpaceNeeded(previousSpace, true)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()

        Log.d(LOG_TAG, "onResume ")
        GlobalScope.launch(Dispatchers.Main) {
            val appAuthRepo = Injection.provideAppAuthRepository()
            // onResume can run several times, so observers from the previous subscription are
            // removed to avoid stacking duplicate callbacks.
            userInfo?.removeObservers(this@SpacePicker)
            appAuthRepo?.getUserInfo()?.also { userInfo = it }?.observe(this@SpacePicker, Observer<Resource<*>> {
                if (it?.status == Status.SUCCESS) {
                    Log.d(LOG_TAG, "initUser : user have change : login = " + (it.data as WSUser?)?.login + " id = " + (it.data as WSUser?)?.id)
                    adapter.setUser(it.data as WSUser?)
                    // A null user or null groups counts as 0. For example, a user with only one
                    // SPACE group has nothing to choose between, so the sheet closes.
                    val groupSpaces = (it.data as WSUser?)?.groups?.count {
                        UserGroupEnum.SPACE.value == it.type
                    } ?: 0
                    if (groupSpaces <= 1) {
                        dismiss()
                    }
                } else if (it?.status == Status.ERROR) {
                    Log.d(LOG_TAG, "initUser : user have change : error")
                    dismiss()
                }
            })
        }
    }


    companion object {

        const val LOG_TAG = "SpacePicker"

        /**
         * Creates the sheet with an optional space to switch to at once, shows it under LOG_TAG
         * and records the screen view.
         */
        fun show(newSpace: Long? = null, fm: FragmentManager): SpacePicker {
            return SpacePicker(newSpace).also {
                it.show(fm, LOG_TAG)
                AnalyticsUtils.recordView(listOf("SCR_CHANGE_SPACE"))
            }
        }
    }
}
