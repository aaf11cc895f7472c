/*
 * Shows the people linked to one planner slot in a sticky-header list, with presenters first and
 * participants after, and lets the user open a profile or edit a person's check-in. onViewCreated
 * builds the binder and adapter, then refreshData observes the slot. Each emission goes through
 * updateTimeSlot, which rebuilds listItemsForList from locally stored profiles and returns the
 * user ids, so missing profiles can be fetched and the list rebuilt again. updateTimeSlot also
 * sets the shared timeslot, configCheckin and isOwner state that the status refresh and the
 * check-in popup read later, so those only work once a slot has arrived.
 */
package io.galnovio.planner.view.participants

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.galnovio.genericui.utils.StylesUtils

import dagger.hilt.android.EntryPointAccessors

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.Section
import io.galnovio.ds.planner.common.ResourceType
import io.galnovio.ds.planner.common.Resources
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.common.getIdUser
import io.galnovio.planner.CheckinModule
import io.galnovio.planner.CheckinProvider
import io.galnovio.planner.ConfigCheckin
import io.galnovio.planner.PlannerConfigUtils
import io.galnovio.planner.PlannerProvider
import io.galnovio.planner.PlannerUtils
import io.galnovio.planner.R
import io.galnovio.planner.checkin.view.CheckinSignatureFragment
import io.galnovio.planner.checkin.view.DetailCheckinPopup
import io.galnovio.planner.data.TimeslotTypeEnum
import io.galnovio.planner.data.entity.Checkin
import io.galnovio.planner.data.entity.CheckinStatus
import io.galnovio.planner.databinding.FragmentListParticipantBinding
import io.galnovio.planner.di.DaggerPlannerComponent
import io.galnovio.planner.view.base.ItemBean
import io.galnovio.planner.ws.CBResultWS
import io.galnovio.planner.ws.response.BaseResponse
import io.galnovio.planner.ws.response.EmptyResponse
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.base.GalnovioAppActivity
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter

import kotlin.coroutines.CoroutineContext

/**
 * The injected fields are set in onCreate, and binding is only usable between onCreateView and
 * onDestroyView.
 */
class ListParticipantFragment : ModuleBaseFragment() {

    /**
     * Looks the section up again on every call, so the result reflects the database at that
     * moment. It is null when sectionId has no stored section, and onViewCreated then records the
     * view with null tags.
     */
    override fun getSection(): Section?  = databaseAccess.getSection(sectionId)

    companion object {

        private val LOG_TAG = ListParticipantFragment::class.java.simpleName
        const val PARAM_CALENDAR_ID = "PARAM_CALENDAR_ID"

        // Stores the three values in the arguments Bundle. Only PARAM_CALENDAR_ID is read back in
        // this class, in onCreate; the section and detail entries use literal keys.
        fun getFragment(idSection: Long, calendarId:String, detailId: String): ListParticipantFragment {
            val fragment = ListParticipantFragment()
            val args = Bundle()
            args.putLong("PARAM_SECTION_ID", idSection)
            args.putString(PARAM_CALENDAR_ID, calendarId)
            args.putString("PARAM_DETAIL_ID", detailId)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentListParticipantBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView has set
     * _binding to null.
     */
    private val binding get() = _binding!!

    private val newConfig = Injection.requireAppConfig()
    /**
     * Holds the last slot passed to updateTimeSlot. It is null until the first emission, and
     * refreshStatusCheckin does nothing while it is null.
     */
    private var timeslot: Slot? = null
    /**
     * Check-in configuration matched by getConfigFromTS on each updateTimeSlot. While it is null,
     * the status popup is never built.
     */
    var configCheckin :ConfigCheckin? = null
    private var adapter: StickyHeaderViewAdapter? = null
    var calendarId : String? = null
    @Inject
    lateinit var galnovioCoreRepository: GalnovioCoreRepository
    @Inject
    lateinit var databaseAccess: DatabaseAccess
    private lateinit var profileItemViewBinder: ProfileItemViewBinder
    /**
     * Whether the current user may force check-ins on this slot, from
     * PlannerUtils.canForceCheckin. It stays false when the app config has no user id.
     */
    private var isOwner: Boolean = false
    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Main-thread scope backed by a SupervisorJob, so a failing child coroutine does not cancel
     * the other coroutines launched from refreshData.
     */
    private val job: CompletableJob = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.Main + job
    val localScope = CoroutineScope(coroutineContext)

    /**
     * The list handed to the adapter. updateTimeSlot clears and refills this same instance, then
     * passes it to adapter.refresh.
     */
    private val listItemsForList : MutableList<ItemBean<*>> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish in onCreate, before onViewCreated uses analyticsLogger,
        // databaseAccess and galnovioCoreRepository.
        DaggerPlannerComponent.builder()
            .context(requireActivity())
            .appDependencies(
                EntryPointAccessors.fromApplication(
                    requireActivity().applicationContext,
                    DataProviderModuleDependencies::class.java
                )
            )
            .build()
            .inject(this)
        // calendarId stays null when there are no arguments, and refreshData then never loads the
        // slot.
        arguments?.let { calendarId = it.getString(PARAM_CALENDAR_ID) }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated without attaching to container; the returned root becomes the fragment's view.
        _binding = FragmentListParticipantBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsLogger.recordView(getSection()?.analyticTags)

        val mLayoutManager = LinearLayoutManager(binding.rvListParticipants.context)
        binding.rvListParticipants.layoutManager = mLayoutManager
        // configCheckin and isOwner are still their defaults here. updateTimeSlot later pushes the
        // real check-in config and owner flag into the binder.
        profileItemViewBinder = ProfileItemViewBinder(configCheckin,detailIdString,isOwner,
            object : ProfileItemViewBinder.ProfileItemClickListener {
                override fun onClickProfile(profil: ProfilBean) {
                    Log.e(false, LOG_TAG,"adapter onClickProfil")
                    // Clicks on presenter rows stop here, so onParticipantClick only receives
                    // participant rows.
                    if(profil.isPresenter) {
                        Log.e(false, LOG_TAG,"demande de contoso, on bloque le click sur les presenter")
                        return
                    }
                    onParticipantClick(profil.data)
                }

                override fun onClickCheckInStatusProfile(profil: ProfilBean) {
                    Log.e(false, LOG_TAG,"adapter onClickCheckinStatusProfil")
                    // Status clicks are passed on for both presenter and participant rows.
                    onParticipantStatusCheckinClick(profil.data)
                }

            })
        // updateTimeSlot fills the shared list with ProfilTypeBean headers and ProfilBean rows,
        // and these two registered binders draw them.
        adapter = StickyHeaderViewAdapter(listItemsForList)
            .registerItemType(profileItemViewBinder)
            .registerItemType(ProfilTypeItemViewBinder())
        // Both callbacks are empty, so nothing here reacts to removals or clear-all.
        adapter?.setDataSetChangeListener(object : StickyHeaderViewAdapter.DataSetChangeListener {
            override fun onClearAll() {}

            override fun remove(position: Int) {}
        })

        // bind the view using the adapter
        binding.rvListParticipants.adapter = adapter

        // Loads once when the view is created and again on every pull-to-refresh.
        refreshData()

        binding.pullToRefresh.setOnRefreshListener { refreshData() }
    }

    /**
     * Applies the section's styling to the root container.
     */
    override fun applySectionColor(section: Section) {
        binding.frameListParticipantContainer.applySection(section)
    }

    override fun onBackPressed(force: Boolean) {
        // Pops the top entry of the activity's back stack at once, whatever value force has.
        requireActivity().supportFragmentManager.popBackStackImmediate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any read of binding throws until onCreateView runs again.
        _binding = null
    }

    override fun allowBackPressed(force: Boolean): Boolean {
        return false
    }
    private fun refreshData() {
        // The toolbar colour is set only when the host is a GalnovioAppActivity and the section
        // exists; otherwise the toolbar is left as it is.
        if(lifecycleActivity != null && lifecycleActivity is GalnovioAppActivity) {
            val section = databaseAccess.getSection(sectionId)
            if(section != null) {
                val bgColor =
                    StylesUtils.getToolbarColor(section)
                (lifecycleActivity as GalnovioAppActivity).setToolbarColor(bgColor)
            }
        }

        val process = PlannerProvider.i?.getPlannerProcessWithSection(sectionId)
        val idSlot = detailIdString
        val calendar = calendarId
        // All three values are needed to look up the slot. If any of them is null, no data is
        // loaded and only the refresh spinner is reset below.
        if (process != null && idSlot != null && calendar != null) {
            localScope.launch {
                process.getSlot(calendar, idSlot)
                    .observe(getViewLifecycleOwner(), { response ->
                        when (response.status) {
                            Status.SUCCESS,
                            Status.LOADING -> {
                                val timeslotChanged = response.data

                                // An emission without data leaves the list as it was.
                                if (timeslotChanged != null) {
                                    // update de la vue avec les donnée en cache
                                    val resourceIds = updateTimeSlot(timeslotChanged)

                                    // updateTimeSlot has already read these profiles from the
                                    // database. This query only checks whether any exist, and a
                                    // non-empty result triggers a second, identical rebuild.
                                    val profiles =
                                        databaseAccess.getProfiles(resourceIds)
                                    if (profiles.isNotEmpty()) {
                                        // relancer update de la vue avec les donnée en cache
                                        updateTimeSlot(timeslotChanged)
                                    }

                                    // on relance un appel ws pour récuperer les profils maquants
                                    localScope.launch {
                                        // Every slot emission starts its own remote profile
                                        // request and adds a new observer, so one refresh can
                                        // rebuild the list several times. Example: a slot whose
                                        // resources are users 5, 7 and 10 gives resourceIds [5, 7,
                                        // 10], and all three ids are requested.
                                        val t = galnovioCoreRepository.getProfiles(resourceIds)
                                        t.observe(viewLifecycleOwner, { rsp ->
                                            when (rsp.status) {
                                                Status.SUCCESS -> {
                                                    val p = rsp.data
                                                    // p itself is not used. updateTimeSlot reads
                                                    // profiles from databaseAccess, so p only signals
                                                    // that the request returned data.
                                                    if (p != null) {
                                                        // on met à jour la vue avec les profils nouvellement recuperetée
                                                        updateTimeSlot(timeslotChanged)
                                                    }
                                                }
                                                else -> {}
                                            }
                                        })
                                    }

                                }

                            }
                            else -> {}
                        }

                    })
            }

        }
        // The spinner is reset as soon as the request is launched, not when the data arrives.
        if (binding.pullToRefresh.isRefreshing) {
            binding.pullToRefresh.isRefreshing = false
        }
    }

    /**
     * Returns the check-in configuration whose apiKey equals the apiKey of this section's planner
     * configuration. If the provider is missing or not initialised, the check-in module is
     * initialised first. The first match wins. With no planner config the comparison is against
     * null, so only a check-in config with a null apiKey can match. No match gives null.
     */
    private fun getConfigFromTS(): ConfigCheckin? {
        if(CheckinProvider.i==null || !CheckinProvider.i!!.isInit) {
            Log.d(false, LOG_TAG, "refreshStatusCheckin : initialisation du module checkin")
            CheckinModule.init(requireContext())
        }
        val configList = CheckinModule.config
        val config = PlannerConfigUtils.getConfig(sectionId)
        // the checkin config shares its api key with the planner config of this section
        configList.forEach { it3 ->
            if(it3.apiKey == config?.apiKey) {
                return it3
            }
        }
        return null
    }

    /**
     * Asks the check-in provider for the statuses of detailIdString between the slot's start and
     * end dates. It needs a slot, a check-in config and a detail id. On success only isSuccess is
     * logged and the adapter is redrawn on the UI thread; errors are only logged.
     */
    fun refreshStatusCheckin() {
        val timeslotFinal = timeslot

        if(timeslotFinal!=null) {
            if (configCheckin != null && detailIdString != null) {
                val ckConfig = configCheckin
                if (ckConfig != null) {
                    val dateStart: Date? = timeslotFinal.startDate
                    val dateEnd : Date? = timeslotFinal.endDate
                    val detailIdList = arrayOf(detailIdString!!)
                    CheckinProvider.i?.getStatusCheckin(
                        ckConfig.id,
                        detailIdList,
                        dateStart,
                        dateEnd, object : CBResultWS<BaseResponse<Array<CheckinStatus>>> {
                            override fun onSuccess(response: BaseResponse<Array<CheckinStatus>>) {
                                Log.d(
                                    false,
                                    LOG_TAG,
                                    "refreshStatusCheckin : success = " + response.isSuccess
                                )
                                // Skipped when the fragment is no longer attached to an activity.
                                val activity = lifecycleActivity
                                if (activity != null) {
                                    activity.runOnUiThread {
                                        adapter?.notifyDataSetChanged()
                                    }
                                }
                            }

                            override fun onError(code: Int, message: String) {
                                Log.d(
                                    false,
                                    LOG_TAG,
                                    "refreshStatusCheckin : onError = " + code + " message = " + message
                                )
                            }
                        })
                }
            } else {
                Log.e(false, LOG_TAG, "refreshStatusCheckin : Aucune config de trouvé config=${configCheckin} detailId=${detailId}")
            }
        } else {
            Log.d(false, LOG_TAG, "Le cours n'est pas obligatoire, donc pas de checkin à voir")
        }
    }

    /**
     * Rebuilds the whole list from a slot and returns the user ids of every presenter and
     * participant resource, in resource order. It also stores the slot, updates configCheckin and
     * isOwner in both the fragment and the binder, and requests check-in statuses before the list
     * is rebuilt. Example: resources PROFESSOR 5, STUDENT 10, ROOM and PARTICIPANT 11 give
     * presenters [5] and participants [10, 11], and the call returns [5, 10, 11].
     */
    fun updateTimeSlot(timeslot: Slot):ArrayList<Long> {
        this.timeslot = timeslot
        val typePlanner = getTypePlanner()

        if(lifecycleActivity != null && lifecycleActivity is GalnovioAppActivity) {
            (lifecycleActivity as GalnovioAppActivity).setToolbarTitle(getString(R.string.tv_participants))
        }

        configCheckin = getConfigFromTS()
        profileItemViewBinder.configCheckIn = configCheckin
        val curentUserId = newConfig.userId

        if (curentUserId != null) {
            // The user id is passed as a string. When it is null, isOwner keeps its previous
            // value.
            isOwner = PlannerUtils.canForceCheckin(timeslot, "" + curentUserId)
            profileItemViewBinder.isOwner = isOwner
        }

        // The status refresh uses the slot and config stored just above.
        refreshStatusCheckin()


        // The list is cleared before the groups are added, so each call replaces its contents
        // instead of appending.
        listItemsForList.clear()

        val resourcesIds = ArrayList<Long>()

        val presenterItemIds = ArrayList<Long>()
        val participantsItemIds = ArrayList<Long>()
        // PROFESSOR and PRESENTER go to the presenter group, and STUDENT and PARTICIPANT go to the
        // participant group. POI, ROOM and any other type are skipped, as are resources whose
        // getIdUser returns null.
        timeslot.resources.forEach { ressource: Resources ->
            val type: String = ressource.type
            if (
                type == ResourceType.PROFESSOR.value ||
                type == ResourceType.PRESENTER.value
            ) {
                val idUser: Long? = ressource.getIdUser()
                if (idUser == null) return@forEach
                resourcesIds.add(idUser)
                presenterItemIds.add(idUser)
            } else if (type == ResourceType.POI.value) {

            } else if (type == ResourceType.ROOM.value) {
            } else if (type == ResourceType.STUDENT.value ||
                    type == ResourceType.PARTICIPANT.value
            ) {
                val idUser: Long? = ressource.getIdUser()
                if (idUser == null) return@forEach
                resourcesIds.add(idUser)
                participantsItemIds.add(idUser)
            }
        }

        // A group is added, header included, only if the database returns at least one profile for
        // its ids. A group with no stored profile is left out entirely.
        if(presenterItemIds.size>0) {
            val listUsers =
                databaseAccess.getProfiles(presenterItemIds)
            if(listUsers.isNotEmpty()) {

                // The header text depends on the planner type: COURS uses the course wording and
                // every other type uses the event wording.
                val titlePresenter = getString(
                    if(typePlanner== TimeslotTypeEnum.COURS ) R.string.presenter_type_cours
                    else R.string.presenter_type_event
                )
                val item = ProfilTypeBean(titlePresenter)
                listItemsForList.add(item)
                listUsers.forEach {
                    // true marks presenter rows, whose profile clicks are blocked in
                    // onViewCreated.
                    listItemsForList.add(ProfilBean(it, true))
                }

            } else {
                Log.e(false, LOG_TAG, "Aucun animateur connu pour ce timeslot")
            }
        }

        if(participantsItemIds.size>0) {
            val listUsers =
                databaseAccess.getProfiles(participantsItemIds)
            if(listUsers.isNotEmpty()) {
                val titlePresenter = getString(
                    if(typePlanner== TimeslotTypeEnum.COURS ) R.string.participant_type_cours
                    else R.string.participant_type_event
                )
                val item = ProfilTypeBean(titlePresenter)
                listItemsForList.add(item)
                listUsers.forEach {
                    // false marks participant rows, whose profile clicks are handled.
                    listItemsForList.add(ProfilBean(it, false))
                }
            } else {
                Log.e(false, LOG_TAG, "Aucun participant connu pour ce timeslot")
            }
        }
        // The adapter receives the same list instance it was created with.
        adapter?.refresh(listItemsForList)

        return resourcesIds
    }

    /**
     * Maps the category of the section's planner config to a TimeslotTypeEnum through getType, and
     * falls back to EVENT when the section has no planner config.
     */
    private fun getTypePlanner(): TimeslotTypeEnum {
        val config = PlannerConfigUtils.getConfig(
            sectionId
        )
        var typeTimeSlot: TimeslotTypeEnum
        if (config != null) {
            Log.d(false, LOG_TAG, "getFirstPlanner : configId=" + config.id + " plannerId=" + config.plannerId)
            typeTimeSlot =TimeslotTypeEnum.getType(config.category)
        } else {
            Log.d(false, LOG_TAG,"getFirstPlanner : Aucune config planner de trouvé")
            typeTimeSlot = TimeslotTypeEnum.EVENT
        }
        return typeTimeSlot
    }



    /**
     * A user with an id opens their profile through a posted GenericActionMessage. A user without
     * an id but with a non-empty email opens a mail composer. Anything else, including null, does
     * nothing.
     */
    private fun onParticipantClick(userdata: WSUser?) {
        Log.d(false, LOG_TAG,"onParticipantClick : " + userdata)
        if(userdata!=null) {
            val idClick = userdata.id
            if (idClick != null) {
                val action =
                    GenericActionMessage.getShowUserAction(sectionId, idClick)
                val msg =
                    GenericActionMessage(action)
                EventManager.postEvent(msg)
            } else if (userdata.email?.isNotEmpty() == true) {
                val mailto = "mailto:"

                // ACTION_SENDTO with a bare mailto: URI limits the handlers to mail apps, and the
                // address travels in EXTRA_EMAIL.
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse(mailto)
                emailIntent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf(userdata.email)
                )
                // If no app handles the intent, the exception is logged and the click has no
                // visible effect.
                try {
                    startActivity(emailIntent)
                } catch (e: ActivityNotFoundException) {
                    Log.e(false, LOG_TAG, "onParticipantClick : aucune application mail")
                }
            }
        }
    }

    /**
     * Opens DetailCheckinPopup for a user on the current slot. The popup is built only when
     * configCheckin is set; otherwise dialog stays null and nothing is shown. Once a config
     * exists, userdata must not be null because of the !! below.
     */
    private fun onParticipantStatusCheckinClick(userdata: WSUser?) {
        Log.d(false, LOG_TAG,"onParticipantStatusCheckinClick : " + userdata)
        // Create and show the dialog.
        var dialog: DetailCheckinPopup? = null;
        val fm: FragmentManager = childFragmentManager
        val ckConfig = configCheckin
        var configIdCK: Long? = null
        if(ckConfig!=null) {
            configIdCK = ckConfig.id
            dialog =  DetailCheckinPopup.newInstance(userdata!!, timeslot?.id,configIdCK)
        }
        dialog?.isCancelable = true
        dialog?.listener =
            object : DetailCheckinPopup.CheckinDialogListener {
                override fun onFinishEditCheckin(
                    configCheckinId: Long,
                    idUser: Long,
                    idtimeslot: String,
                    status: Boolean,
                    raison: String?
                ) {

                    Log.d(false, LOG_TAG, "Sauvegarde du checkin")


                    // The user's existing check-in is fetched first, to learn whether a signature
                    // is required before the new status is saved.
                    CheckinProvider.i?.getCheckin(configCheckinId,
                        "" + idUser,
                        idtimeslot,object : CBResultWS<BaseResponse<Array<Checkin>>> {
                        override fun onSuccess(response: BaseResponse<Array<Checkin>>) {
                            val checkinList = response.data ?: arrayOf()
                            var doNeedSignature = false;
                            // A signature is required only when status is true, the call succeeded
                            // with data, and the sign detector of the first check-in is mandatory.
                            // Example: status false always goes straight to forceCheckin, whatever
                            // the detectors say.
                            if(status) {
                                if(response.isSuccess && response.data!= null) {
                                if(checkinList.isNotEmpty()) {
                                    val detectors = checkinList[0].detectors
                                    doNeedSignature = detectors?.sign?.isMandatory ?: false
                                        }
                                    }
                                }
                            if (!doNeedSignature) {
                                // Reads the configCheckin field when the callback runs, so the
                                // save uses the config set by the latest updateTimeSlot, not the
                                // one the popup was opened with.
                                CheckinProvider.i?.forceCheckin(configCheckin!!,
                                    idtimeslot,
                                    "" + idUser,
                                    status, raison,object: CBResultWS<BaseResponse<EmptyResponse>>{
                                        override fun onSuccess(response: BaseResponse<EmptyResponse>) {
                                            Log.d(false, LOG_TAG, "Sauvegarde du checkin onSuccess : " + response)
                                            // A successful save refreshes the statuses so the rows
                                            // redraw.
                                            refreshStatusCheckin()
                                        }

                                        override fun onError(code: Int, message: String) {
                                            Log.e(false, LOG_TAG, "Sauvegarde du checkin error = " + code)
                                            context?.let { Toast.makeText(it,"Erreur lors de la sauvegarde du checkin",Toast.LENGTH_SHORT).show() }
                                        }

                                    })
                            } else {
                                // The signature screen opens only when calendarId is set;
                                // otherwise the save is dropped without any message.
                                if(calendarId!=null) {
                                    val fragSign = CheckinSignatureFragment.getFragment(
                                        true,
                                        idtimeslot,
                                        "" + idUser,
                                        raison
                                    )
                                    // The signature fragment is shown through this fragment's
                                    // galnovioListener, as a detail titled Signature.
                                    fragSign.galnovioListener = galnovioListener
                                    galnovioListener?.showDetail(
                                        sectionId,
                                        "Signature",
                                        fragSign,
                                        true
                                    )

                                    fragSign.setSignatureListener(object :
                                        CheckinSignatureFragment.SignatureListener {
                                        // The saved signature file is uploaded with a forced
                                        // check-in, always with status true.
                                        override fun onSave(path: Uri) {

                                            CheckinProvider.i?.forceCheckinSignature(requireContext(),configCheckin!!,
                                                idtimeslot,
                                                "" + idUser,
                                                true,
                                                raison,
                                                path, object: CBResultWS<BaseResponse<EmptyResponse>>{
                                                    override fun onError(code: Int, message: String) {
                                                        Toast.makeText(context,"Erreur lors de l'upload du checkin",Toast.LENGTH_SHORT).show()
                                                        Log.e(LOG_TAG,"Error uploading signature : " + code + " message=" + message)
                                                    }

                                                    override fun onSuccess(response: BaseResponse<EmptyResponse>) {
                                                        Log.d(LOG_TAG, "Forcing du checkin ok")
                                                        refreshStatusCheckin()
                                                    }

                                                })
                                        }

                                        override fun onCancel() {
                                        }

                                    })

                                }

                            }

                        }

                        // A failure to read the existing check-in stops the save and shows a
                        // toast.
                        override fun onError(code: Int, message: String) {
                            Log.e(LOG_TAG,"Error récupération checkin : " + code + " message=" + message)
                            context?.let { Toast.makeText(it,"Erreur lors de la sauvegarde du checkin",Toast.LENGTH_SHORT).show() }
                        }

                    } )

                }

            }

        // Shown in the child fragment manager with the tag Checkin. When the dialog is null, this
        // call does nothing.
        dialog?.show(fm, "Checkin")
    }



}
