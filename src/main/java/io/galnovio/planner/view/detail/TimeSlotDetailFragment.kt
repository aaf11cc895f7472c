/*
 * Shows the detail of one planner time slot as a vertical list of rows and sends taps on those
 * rows to other screens. The slot is loaded asynchronously from the planner process for the
 * section, keyed by the calendar id and detail id in the fragment arguments. Each LOADING or
 * SUCCESS result that carries data rebuilds the row list in updateTimeSlot. Rows are fixed
 * ItemDetailTimeslot instances whose fields are rewritten and re-added to the shared entries list,
 * which the adapter displays. The checkin, signature and validation rows are recomputed from the
 * CheckinProvider on each load, and again when an ACTION_DATA_UPDATED event from that provider
 * arrives while the fragment is resumed.
 */
package io.galnovio.planner.view.detail

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galnovio.utils.TextUtils

import dagger.hilt.android.EntryPointAccessors

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.domain.app.commons.PoiResponse
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.ds.planner.common.ResourceType
import io.galnovio.ds.planner.common.Resources
import io.galnovio.ds.planner.common.Slot
import io.galnovio.planner.CheckinModule
import io.galnovio.planner.CheckinProvider
import io.galnovio.planner.PlannerConfigUtils
import io.galnovio.planner.PlannerProvider
import io.galnovio.planner.PlannerUtils
import io.galnovio.planner.R
import io.galnovio.planner.checkin.view.CheckinSignatureFragment
import io.galnovio.planner.data.entity.Checkin
import io.galnovio.planner.data.entity.LocalCheckinInfo
import io.galnovio.planner.data.utils.LocalCheckinState
import io.galnovio.planner.databinding.FragmentTimeslotDetailBinding
import io.galnovio.planner.di.DaggerPlannerComponent
import io.galnovio.planner.ws.CBResultWS
import io.galnovio.planner.ws.response.BaseResponse
import io.galnovio.planner.ws.response.SetCheckinResponse
import io.galnovio.utils.Log
import io.galnovio.utils.base.GalnovioAppActivity
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage
import io.galnovio.utils.time.DateUtils
import io.galnovio.swizibase.network.Status

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

/**
 * Injection runs in onCreate, before onViewCreated reads analyticsLogger and databaseAccess; these
 * lateinit fields throw if they are read earlier.
 */
class TimeSlotDetailFragment : ModuleBaseFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, and is set back to null
     * in onDestroyView.
     */
    private var _binding: FragmentTimeslotDetailBinding? = null

    /**
     * Reads and writes the calendar id in the arguments bundle. The getter throws if the fragment
     * has no arguments, while the setter does nothing in that case.
     */
    private var calendarId: String?
        get() = requireArguments().getString(PARAM_CALENDAR_ID)
        set(value) {
            arguments?.putString(PARAM_CALENDAR_ID, value)
        }

    /**
     * Non-null accessor for the binding; reading it before onCreateView or after onDestroyView
     * throws a NullPointerException.
     */
    private val binding: FragmentTimeslotDetailBinding get() = _binding!!

    /**
     * Created in onViewCreated around the shared entries list; until then it is null, so the safe
     * calls in the row builders do nothing.
     */
    private var adapter: TimeslotDetailAdapter? = null

    /**
     * Looks up the section by the inherited sectionId on every call; the result is not cached, so
     * one load performs several lookups.
     */
    override fun getSection(): Section? {
        return databaseAccess.getSection(sectionId)
    }

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    /**
     * Last slot passed to updateTimeSlot; null until the first result that carries data, and
     * refreshCheckinEntry returns early while it is null.
     */
    private var timeslot: Slot? = null

    /**
     * Id of a linked CHAT section, set in updateTimeSlot; zero means none was found, and
     * showScreenChat then only logs.
     */
    private var sectionIdChat: Long = 0L

    /**
     * Id of a linked PELLATRO section, set in updateTimeSlot; zero turns off both room locating in
     * haveDetailSalles and the room deeplink.
     */
    private var sectionIdPellaTro: Long = 0L

    /**
     * Checkin configuration id, fetched in updateTimeSlot for a checkin that is not yet checked,
     * or -1 when the provider returns none. It stays 0 if that branch never ran, and
     * refreshCheckinEntry and the validation callbacks reuse it.
     */
    private var idConfigCheckin: Long = 0

    /**
     * Rows shown by the adapter, rebuilt by updateTimeSlot in a fixed order: description,
     * schedule, rooms, participants, chat, then validation, checkin and signature when they apply.
     * The same row objects are reused, and contains checks keep any of them from being added
     * twice.
     */
    private val entries: MutableList<ItemDetailTimeslot> = ArrayList()

    /**
     * The description row uses -1 as its icon, the same value showItemCheckin uses to reset the
     * checkin row's icon.
     */
    private val itemDescription: ItemDetailTimeslot = ItemDetailTimeslot(ID_DESCRIPTION, -1)
    /**
     * Each row carries a fixed id from the companion object; onItemClick dispatches on that id, so
     * the id and not the list position decides what a tap does.
     */
    private val itemHoraire: ItemDetailTimeslot =
        ItemDetailTimeslot(ID_HORAIRE, R.drawable.ic_planner_horaire)
    private val itemSalle: ItemDetailTimeslot =
        ItemDetailTimeslot(ID_SALLES, R.drawable.ic_planner_plans)

    private val itemParticipant: ItemDetailTimeslot =
        ItemDetailTimeslot(ID_PARTICIPANTS, R.drawable.ic_planner_user)
    private val itemChat: ItemDetailTimeslot =
        ItemDetailTimeslot(ID_CHAT, R.drawable.ic_planner_rooms)
    private val itemSignature: ItemDetailTimeslot =
        ItemDetailTimeslot(ID_SIGNATURE, R.drawable.ic_signature_black_24dp)
    private val itemValidateur: ItemDetailTimeslot =
        ItemDetailTimeslot(ID_VALIDATEUR, R.drawable.ic_presence_ok_24dp)
    /**
     * The checkin row starts with the same presence icon as the validation row, but it is never
     * clickable, and showItemCheckin replaces its icon on every call.
     */
    private val itemCheckin: ItemDetailTimeslot =
        ItemDetailTimeslot(ID_CHECKIN, R.drawable.ic_presence_ok_24dp)
    /**
     * App config read once when the fragment is built; appId, projectId and userId are taken from
     * it when rows are tapped.
     */
    private val newConfig = Injection.requireAppConfig()

    /**
     * A supervisor job means a failure in one launched coroutine does not cancel the scope. The
     * main dispatcher keeps getSlot and observe on the main thread, which LiveData observation
     * requires.
     */
    private val job = SupervisorJob()
    private val coroutineContext = Dispatchers.Main + job
    private val formsScope = CoroutineScope(coroutineContext)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Builds the planner component from the activity and the data provider dependencies of the
        // application's Hilt entry point, then fills this fragment's @Inject fields.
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
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment manager adds the returned root to the container itself.
        _binding = FragmentTimeslotDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Records a view with the section's analytic tags, or with null when the section is not
        // found.
        analyticsLogger.recordView(getSection()?.analyticTags)

        // The adapter receives the entries list here; updateTimeSlot later clears and refills that
        // same list and passes it to updateItems.
        adapter = TimeslotDetailAdapter(getSection(), entries, onItemClick)

        binding.apply {
            val llm = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            rvItems.layoutManager = llm
            rvItems.adapter = adapter
        }

        // Loads the slot only after the list is wired, because the result handlers write to the
        // binding and the adapter.
        refreshData()
    }

    /**
     * Tints the main layout, separator, title and subtitle from the section config; it reads
     * binding, so the view must exist when it is called.
     */
    override fun applySectionColor(section: Section) {
        // Apply color to the parts depending on section config
        binding.rlMainDetailTimeslot.applySection(section)

        binding.sepTop.applySection(section)

        binding.tvTitle.applySection(section)
        binding.tvSubTitle.applySection(section)
    }

    override fun onResume() {
        super.onResume()

        // onEvent is subscribed only between onResume and onPause.
        EventManager.registerEvent(this)
    }

    override fun onPause() {
        super.onPause()

        EventManager.unregisterEvent(this)
    }


    private fun refreshData() {
        // Throws if the planner provider singleton is not set; when ppw is null, nothing is
        // observed.
        val ppw = PlannerProvider.i!!.getPlannerProcessWithSection(sectionId)
        // Both ids are copied to locals so the null check below can smart-cast them.
        val detailId = detailIdString
        val calendarId = calendarId
        if (calendarId != null && detailId != null) {
            formsScope.launch {
                val resData = ppw?.getSlot(calendarId, detailId)
                // Observes with the view lifecycle owner, so delivery stops when the view is
                // destroyed. LOADING results that carry data render at once. The first SUCCESS
                // renders and then removes the observer. Errors leave the screen unchanged.
                resData?.observe(viewLifecycleOwner, { result ->
                    when (result.status) {
                        Status.SUCCESS -> {
                            result.data?.let { slot ->
                                updateTimeSlot(slot)
                            }
                            // After this point the screen does not follow later changes to the
                            // slot; only checkin events refresh part of it.
                            resData.removeObservers(viewLifecycleOwner)
                        }
                        Status.LOADING -> {
                            result.data?.let { slot ->
                                updateTimeSlot(slot)
                            }
                        }
                        else -> {
                        }
                    }
                })
            }
        } else {
            Log.e(LOG_TAG, "Aucun timeslotId de renseigné (refreshData)...")
        }
    }

    /**
     * Rebuilds every row from the slot. It can run several times per load, once for each LOADING
     * result with data and once for the first SUCCESS, so it clears entries, re-adds the rows in
     * order and overwrites the fields of the reused row objects each time.
     */
    private fun updateTimeSlot(timeslot: Slot) {

        this.timeslot = timeslot

        (lifecycleActivity as? GalnovioAppActivity)?.apply {
            // Sets the host toolbar title only when the activity is a GalnovioAppActivity; a null
            // title becomes an empty string.
            this.setToolbarTitle(timeslot.title ?: "")
        }

        timeslot.title?.let {
            setTitle(it)
        }

        // Start and end times are formatted here and joined below into the schedule row's
        // subtitle.
        val hDebut = DateUtils.formatedTime(timeslot.startDate)
        val hFin = DateUtils.formatedTime(timeslot.endDate)

        val section = getSection()

        Log.d(false, LOG_TAG, "Section associée=$section")

        var localCheck: LocalCheckinInfo? = null
        var sectionChat: Section? = null

        // Scans the section's linked sections for a CHAT and a PELLATRO section. When several of
        // one type are linked, the last one in link order wins. Ids found on an earlier load are
        // not reset to zero when a later load finds none.
        if (section != null && section.links != null) {
            section.links?.forEach {
                val sec = databaseAccess.getSection(it.sectionId)
                if (sec != null) {
                    // A null section type is compared as an empty string, so it matches neither
                    // type.
                    if (SectionTypeEnum.CHAT.same(sec.type ?: "")) {
                        sectionIdChat = sec.id
                        sectionChat = sec
                    }

                    if (SectionTypeEnum.PELLATRO.same(sec.type ?: "")) {
                        sectionIdPellaTro = sec.id
                    }
                }
            }
        }

        binding.tvTitle.text = timeslot.title

        // A missing subtitle is hidden with GONE as well as emptied, so it takes no space.
        if (!timeslot.subtitle.isNullOrEmpty()) {
            binding.tvSubTitle.text = timeslot.subtitle
            binding.tvSubTitle.visibility = View.VISIBLE
        } else {
            binding.tvSubTitle.text = ""
            binding.tvSubTitle.visibility = View.GONE
        }

        // Clearing first lets repeated LOADING and SUCCESS updates rebuild the list without
        // duplicates.
        entries.clear()

        // The description row has no title and is not clickable; it is skipped when the
        // description is null or empty.
        if (timeslot.description != null && timeslot.description!!.isNotEmpty()) {
            itemDescription.title = null
            itemDescription.subtitle = timeslot.description
            itemDescription.isClickable = false
            entries.add(itemDescription)
        }

        // The schedule row is always present, with the date as title and the time range as
        // subtitle.
        itemHoraire.title = DateUtils.formatedDatePlanner(requireContext(), timeslot.startDate)
        itemHoraire.subtitle = "$hDebut - $hFin"
        itemHoraire.isClickable = false
        entries.add(itemHoraire)

        val salles = PlannerUtils.getSallesStr(timeslot)
        // The rooms row appears only when getSallesStr returns a non-empty string. It is clickable
        // only when haveDetailSalles finds a locatable room, which depends on sectionIdPellaTro
        // set above and on this.timeslot set at the top.
        if (salles.isNotEmpty()) {
            itemSalle.title = salles
            itemSalle.subtitle = null
            itemSalle.isClickable = haveDetailSalles()
            entries.add(itemSalle)
        }

        // 0/ Getting the list of participants / présents / intervenant
        val presents: MutableList<Resources> = ArrayList()
        val intervenants: MutableList<Resources> = ArrayList()

        var type: String?
        for (res in timeslot.resources) {
            // Sorts resources into participants (STUDENT or PARTICIPANT) and presenters (PROFESSOR
            // or PRESENTER); all other types are ignored. The two lists only decide whether the
            // participants row is shown.
            type = res.type
            when {
                type == ResourceType.STUDENT.value || type == ResourceType.PARTICIPANT.value -> {
                    presents.add(res)
                }
                type == ResourceType.PROFESSOR.value || type == ResourceType.PRESENTER.value -> {
                    intervenants.add(res)
                }
            }
        }

        presents.size.let {

            // The row appears when either group is non-empty; for example, zero students and one
            // professor still shows it.
            if (presents.size > 0 || intervenants.size > 0) {
                itemParticipant.title = getString(R.string.tv_participants)
                itemParticipant.subtitle = null
                itemParticipant.isClickable = true
                entries.add(itemParticipant)
            }
        }

        // The chat row appears only when a CHAT section is linked to this section.
        sectionChat?.let {
            itemChat.title = getString(R.string.tv_discussion)
            itemChat.subtitle = null
            itemChat.isClickable = true
            entries.add(itemChat)
        }


        // Signature
        val checkinsForTimeslot = CheckinProvider.i?.getCheckinsForTimeslot(timeslot.id)

        // The checkin windows compare the current time with the checkin dates in milliseconds; a
        // missing date counts as 0.
        val currentTime = System.currentTimeMillis()
        var displaySignature = false

        // If the checkin is already checked, no signature is asked. Otherwise nothing is asked
        // after its end date. Between start and end, a signature is asked when the sign detector
        // is mandatory, unless the local record is already SYNC. Before the start date neither
        // branch matches, so displaySignature stays false.
        if (checkinsForTimeslot != null) {

            if (checkinsForTimeslot.isChecked) {
                Log.d(false, LOG_TAG, "Checkin avec signature déjà synchronisé")
            } else {
                idConfigCheckin =
                    CheckinProvider.i?.getIdConfig(checkinsForTimeslot.id) ?: -1

                when {
                    // Example: a missing end date gives 0, so any current time is later and the
                    // checkin counts as past.
                    currentTime > (checkinsForTimeslot.endDate?.time ?: 0) -> {
                        Log.d(
                            false,
                            LOG_TAG,
                            "Le checkin est passé, on demande plus la signature: $checkinsForTimeslot"
                        )
                    }

                    // Reached only when the end has not passed; a missing start date gives 0, so
                    // the checkin counts as started.
                    currentTime > (checkinsForTimeslot.startDate?.time ?: 0) -> {
                        Log.d(false, LOG_TAG, "Il y a un checkin en cours : $checkinsForTimeslot")
                        val d = checkinsForTimeslot.detectors

                        d?.let {
                            displaySignature = d.sign?.isMandatory ?: false
                            // Stored in the outer localCheck so that the checkin row and the
                            // signature row below use the same local record.
                            localCheck =
                                CheckinProvider.i?.getLocalCheckinUnsendOrSending(
                                    idConfigCheckin,
                                    checkinsForTimeslot.id
                                )

                            localCheck?.let {
                                // The stored sync state is compared with an enum ordinal, so the
                                // order of the LocalCheckinState constants must match the stored
                                // values.
                                if (it.syncState != null && it.syncState == LocalCheckinState.SYNC.ordinal) {
                                    // Le checkin pour ce créneaux a été synchronisé
                                    Log.d(false, LOG_TAG, "Checkin avec signature déjà synchronisé")
                                    displaySignature = false
                                }
                            }
                        }
                    }
                }
            }

            // Si le checkin n'a pas encore été validé et que cet utilisateur doit valider
            if (checkinsForTimeslot.isValidated.not() && checkinsForTimeslot.validators != null) {
                // The validation row is added when the checkin is not validated and has
                // validators, whatever the time window.
                showItemValidateur(checkinsForTimeslot)
            }

            if (checkinsForTimeslot.detectors != null || checkinsForTimeslot.isChecked || localCheck != null) {
                // The checkin row is shown when the checkin has detectors, is checked, or has a
                // pending local record.
                showItemCheckin(checkinsForTimeslot, localCheck)
            }
        }

        if (displaySignature) {
            // showItemSignature can still leave the row out, for example outside the time window.
            showItemSignature(localCheck, checkinsForTimeslot)
        } else {
            Log.d(false, LOG_TAG, "Pas de signature pour cet utilisateur et ce timeslot")
        }

        // updateItems hands over the rebuilt list, and notifyDataSetChanged then redraws every
        // row.
        adapter?.updateItems(entries)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Called by the event bus for each ActionMSMessage while the fragment is registered. A message
     * refreshes the checkin rows only when its ms equals the checkin provider's name and its first
     * action parameter is ACTION_DATA_UPDATED; every other message is only logged.
     */
    @Subscribe
    fun onEvent(event: ActionMSMessage) {
        Log.d(false, LOG_TAG, "onEvent : ActionMS : " + event.action)
        when {
            // Only events from the checkin provider are handled.
            event.ms == CheckinProvider.i?.getName() -> {
                // An action that yields no parameters is ignored.
                val params = ModuleActionManager.getParams(event.action)
                if (params.size > 0) {
                    when(params[0]) {
                        "ACTION_DATA_UPDATED" -> {
                            this.refreshCheckinEntry()
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates only the checkin and signature rows from the provider's current data. It neither
     * reloads the slot nor clears entries, and it reuses idConfigCheckin from the last
     * updateTimeSlot.
     */
    private fun refreshCheckinEntry() {
        // An ACTION_DATA_UPDATED event that arrives before the first successful load is ignored.
        val slot = timeslot ?: return
        val checkin = CheckinProvider.i?.getCheckinsForTimeslot(slot.id)
        val localCheck = if (checkin != null) {
            CheckinProvider.i?.getLocalCheckinUnsendOrSending(idConfigCheckin, checkin.id)
        } else {
            null
        }

        Log.d(false, LOG_TAG, "refreshCheckinEntry checkin=$checkin localCheck=$localCheck")

        if (checkin != null) {
            // showItemCheckin notifies the adapter before the signature row is updated.
            showItemCheckin(checkin, localCheck)
            showItemSignature(localCheck, checkin)
        } else if (localCheck != null) {
            // Without a checkin there is no local signature either, so no signature row is added.
            showItemSignature(localCheck, null)
        }
    }

    /**
     * Resets the checkin row and sets one of four states: checked, sending, still to do before the
     * end date, or missed after it. Example: not checked, end date one hour ahead and local state
     * SENDING give the syncing text and the transfer icon. The row is appended once, and the
     * adapter is notified.
     */
    private fun showItemCheckin(checkinsForTimeslot: Checkin, localCheckin: LocalCheckinInfo?) {

        Log.d(false, LOG_TAG, "showItemCheckin checkin=$checkinsForTimeslot localCheck=$localCheckin")

        itemCheckin.title = ""
        itemCheckin.subtitle = null
        itemCheckin.isClickable = false
        itemCheckin.icon = -1

        if (checkinsForTimeslot.isChecked) {
            // Le checkin pour ce créneau est ok et a été synchronisé
            itemCheckin.icon = R.drawable.ic_presence_ok_24dp
            itemCheckin.title = "" + getText(R.string.ch_checkin_detail_ok)
        } else {
            val currentTime = System.currentTimeMillis()

            // A missing end date gives 0, so the checkin is treated as missed.
            if (currentTime < (checkinsForTimeslot.endDate?.time ?: 0)) {
                // Only the SENDING ordinal counts as syncing; any other state, or a null record,
                // means the checkin is still to do.
                if (localCheckin != null && (localCheckin.syncState != null && localCheckin.syncState == LocalCheckinState.SENDING.ordinal)) {
                    // Checkin en cours de synchronisation
                    itemCheckin.title = "" + getText(R.string.ch_checkin_detail_syncing)
                    itemCheckin.icon = R.drawable.ic_transfert_24dp
                } else {
                    // Checkin à faire
                    itemCheckin.title = "" + getText(R.string.ch_checkin_detail_todo)
                    itemCheckin.icon = R.drawable.ic_programme_24dp
                }
            } else {
                // Checkin loupé par l'utilisateur
                itemCheckin.title = "" + getText(R.string.ch_checkin_detail_ko)
                itemCheckin.icon = R.drawable.ic_absent_24dp
            }
        }

        // Appended at the end only on the first call; later calls update the same row in place.
        if (!entries.contains(itemCheckin)) {
            entries.add(itemCheckin)
        }

        adapter?.notifyDataSetChanged()
    }

    /**
     * Decides whether the signature row is shown and whether it can be tapped. A local record with
     * a signature path gives a non-clickable row, with the transfer icon while SENDING. Otherwise,
     * when there is a checkin, the row is clickable only inside the time window and once any
     * mandatory audio code is present; outside the window the absent icon is set but the row is
     * not added. When there is neither, a clickable row is shown.
     */
    private fun showItemSignature(
        localCheckin: LocalCheckinInfo?,
        checkinsForTimeslot: Checkin?
    ) {
        Log.d(
            false,
            LOG_TAG,
            "showItemSignature : localCheckin = $localCheckin checkinsForTimeslot= $checkinsForTimeslot"
        )
        var display = false

        // isClickable is not reset here because each branch below sets it.
        itemSignature.title = ""
        itemSignature.subtitle = null
        itemSignature.icon = R.drawable.ic_presence_ok_24dp

        if (localCheckin != null && !localCheckin.signaturePath.isNullOrEmpty()) {

            itemSignature.icon =
                if (localCheckin.syncState != null && localCheckin.syncState == LocalCheckinState.SENDING.ordinal)
                    R.drawable.ic_transfert_24dp
                else
                    R.drawable.ic_presence_ok_24dp

            itemSignature.isClickable = false
            display = true

        } else if (checkinsForTimeslot != null) {
            val currentTime = System.currentTimeMillis()
            // The start is shifted by one millisecond, so the window runs from start+1 inclusive
            // to end exclusive. Example: start 1000 and end 5000 make timeOk true for current
            // times 1001 to 4999.
            val debut = (checkinsForTimeslot.startDate?.time ?: 0) + 1
            val fin = (checkinsForTimeslot.endDate?.time ?: 0)
            val timeOk = debut <= currentTime && currentTime < fin

            // Vérification audio si besoin
            var signatureOk = false

            // When audio is mandatory, a local record with a non-empty audio code is needed before
            // signing; otherwise audio never blocks.
            if (CheckinModule.isAudioMandatory(checkinsForTimeslot)) {
                if (localCheckin != null && TextUtils.isNotEmpty(localCheckin.audioCode)) {
                    Log.d(false, LOG_TAG, "showItemSignature : audiook = true (audio présent)")

                    signatureOk = true
                } else {
                    Log.d(
                        false,
                        LOG_TAG,
                        "showItemSignature : audiook = false localcheckin=$localCheckin"
                    )
                }
            } else {
                Log.d(false, LOG_TAG, "showItemSignature : audiook = true (audio pas obligatoire)")

                signatureOk = true
            }

            if (timeOk && signatureOk) {
                itemSignature.icon = R.drawable.ic_signature_24dp
                itemSignature.isClickable = true
                display = true
            } else {
                itemSignature.icon = R.drawable.ic_absent_24dp
                itemSignature.isClickable = false
            }
        } else {
            itemSignature.icon = R.drawable.ic_signature_24dp
            itemSignature.isClickable = true
            display = true
        }

        // Added only once and never removed; a row that stops qualifying keeps its place and shows
        // the updated icon and clickability.
        if (display && entries.contains(itemSignature).not()) {
            entries.add(itemSignature)
        }
    }

    /**
     * A validated checkin gets a non-clickable presence icon; any other checkin gets a clickable
     * signature icon that opens the validation screen. Null counts as not validated.
     */
    private fun showItemValidateur(aCheckin: Checkin?) {
        itemValidateur.title = getString(R.string.tv_checkin_validation)
        itemValidateur.subtitle = null
        if (aCheckin != null && aCheckin.isValidated) {
            itemValidateur.icon = R.drawable.ic_presence_ok_24dp
            itemValidateur.isClickable = false
        } else {
            itemValidateur.icon = R.drawable.ic_signature_24dp
            itemValidateur.isClickable = true
        }
        // Added once; later calls update it in place.
        if (entries.contains(itemValidateur).not()) {
            entries.add(itemValidateur)
        }
    }

    /**
     * @return true si des positions sont renseignées
     */
    private fun haveDetailSalles(): Boolean {
        // Zero means no linked PELLATRO section was found in updateTimeSlot.
        if (sectionIdPellaTro > 0) {
            // Reads the rooms from the timeslot field, so it gives a meaningful answer only after
            // updateTimeSlot has stored the slot.
            val listPoi: List<PoiResponse> = PlannerUtils.getSalles(timeslot)
            if (listPoi.isNotEmpty()) {
                // A room is locatable only with a positive pellatro id and an alias. With several
                // rooms, one locatable room is enough.
                if (listPoi.size == 1) {
                    // Example: one room with pellatroId 12 and an alias is locatable, while
                    // pellatroId 0 or a null alias is not.
                    return listPoi[0].pellatroId > 0 && listPoi[0].pellatroAlias != null
                } else if (listPoi.size > 1) {
                    var location = false
                    // Stops setting the flag after the first locatable room but still walks the
                    // whole list.
                    for (i in listPoi.indices) {
                        if (!location) {
                            if (listPoi[i].pellatroId > 0 && listPoi[i].pellatroAlias != null) {
                                location = true
                            }
                        }
                    }
                    return location
                }
            }
        }

        return false
    }

    /**
     * Permet d'ouvrir un écran pour la section liée à un timeslot
     */
    private fun showScreenSalles() {
        // Opens the linked PELLATRO section. With one room it goes straight to that room, with
        // several it shows a picker, and with none it opens the section with no room id.
        if (sectionIdPellaTro > 0) {
            val idApp = newConfig.appId
            val idProject = newConfig.projectId

            val listPoi: List<PoiResponse> = PlannerUtils.getSalles(timeslot)
            if (listPoi.isNotEmpty()) {
                // The deeplink carries the platform POI id, not the pellatro id.
                if (listPoi.size == 1) {
                    // Le pellatroId est différent du POI GALNOVIO
                    val id = listPoi[0].id
                    Log.d(false, LOG_TAG, "on doit aller dans la salle (POI GALNOVIO) n°:$id")

                    // The last two arguments are -1 and null, as in every deeplink in this class.
                    EventManager.sendDeeplinkingEvent(
                        idApp,
                        idProject,
                        sectionIdPellaTro,
                        id,// GALNOVIO ID Salle
                        -1,
                        null
                    )
                } else if (listPoi.size > 1) {
                    // Selection de la salle

                    showSelectDialog(listPoi, object : ISelectPoiListener {
                        // A null poi, sent by the cancel button, does nothing.
                        override fun onPOISelected(poi: PoiResponse?) {
                            if (poi != null) {
                                val pellatroId = poi.pellatroId
                                val id = poi.id
                                // The log prints the pellatro id, but the deeplink below uses the
                                // POI id.
                                Log.d(
                                    false,
                                    LOG_TAG,
                                    "on doit aller dans la salle (POI GALNOVIO) n°:$pellatroId"
                                )
                                // Le pellatroId est différent du POI GALNOVIO
                                EventManager.sendDeeplinkingEvent(
                                    idApp,
                                    idProject,
                                    sectionIdPellaTro,
                                    id,// GALNOVIO ID Salle
                                    -1,
                                    null
                                )
                            }
                        }
                    })
                }
            } else {
                Log.d(false, LOG_TAG, "on doit aller dans la salle sans id")
                // With no rooms, the section opens with -1L as the room id.
                EventManager.sendDeeplinkingEvent(
                    idApp,
                    idProject,
                    sectionIdPellaTro,
                    -1L,
                    -1,
                    null
                )
            }
        } else {
            Log.d(false, LOG_TAG, "Aucune section pellatro associée")
        }
    }

    /**
     * Builds a single-choice list of room titles in listPoi order, so the tapped index maps back
     * to the same POI.
     */
    private fun showSelectDialog(
        listPoi: List<PoiResponse>,
        listener: ISelectPoiListener?
    ) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())

        builder.setTitle(R.string.tvTitleSelectRoom)

        val arrayAdapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.select_dialog_singlechoice
        )
        for (poi in listPoi) {
            arrayAdapter.add(poi.title)
        }

        // Cancel reports null to the listener.
        builder.setNegativeButton(android.R.string.cancel) { dialogInterface, i ->
            listener?.onPOISelected(null)
        }

        builder.setAdapter(arrayAdapter) { dialog, which ->
            // The 'which' argument contains the index position
            // of the selected item

            var poi: PoiResponse? = null

            // An index outside the list leaves poi null, and such a tap is handled like a room
            // with no information.
            if (which in listPoi.indices) {
                poi = listPoi[which]
            }

            // A pick without a positive pellatro id shows a toast instead of reaching the listener.
            // A cancel reaches the listener with null, which then does nothing.
            if (poi != null && poi.pellatroId > 0) {
                listener?.onPOISelected(poi)
            } else {
                Toast.makeText(context, R.string.toast_error_no_information_salle, Toast.LENGTH_SHORT).show()
            }
        }
        builder.show()
    }

    /**
     * Permet d'ouvrir l'écran pour la liste Intervenants, Présents, Absents
     */
    private fun showScreenParticipants() {
        // Needs the section's planner config with an api key, the calendar id and the slot id; if
        // any is missing, it only logs an error.
        Log.d(false, LOG_TAG, "showParticipantsClicked=" + timeslot?.id)

        var apiKey: String? = null

        val config = PlannerConfigUtils.getConfig(sectionId)
        if (config != null) {
            apiKey = config.apiKey
        }

        val id = timeslot?.id
        val calendarId = calendarId
        if (calendarId != null && apiKey != null && id != null) {
            // Builds the combined detail id, for example calendar "c1" and slot "42" give "c1;42",
            // and wraps it into a participants action that the host listener starts.
            val detailId = getDetailSlotParameter(calendarId, id)
            val out = ModuleActionManager.getParticipantsScreen(apiKey, sectionId, detailId)
            // Throws if the planner provider singleton is not set.
            val action: String = PlannerProvider.i!!.buildActionGeneric(out)
            galnovioListener?.startAction(action)
        } else {
            Log.e(LOG_TAG, "showParticipantsClicked= aucune config de retrouver")
        }
    }

    /**
     * Permet d'ouvrir l'écran de signature du checkin
     */
    private fun showScreenSignature() {
        Log.d(false, LOG_TAG, "showScreenSignature=" + timeslot?.id)

        // The user id is turned into a string; without one, the tap does nothing.
        val userId = if (newConfig.userId != null) "" + newConfig.userId else null
        if (userId != null) {
            // The signature row exists only after updateTimeSlot, so timeslot is set when a tap
            // reaches this line.
            val f = CheckinSignatureFragment.getFragment(timeslot!!.id, userId)
            f.galnovioListener = galnovioListener
            val title = getString(R.string.title_signature)

            // The signature screen is shown through the host listener before the save listener is
            // attached.
            galnovioListener?.showDetail(sectionId, title, f, true)

            f.setSignatureListener(object : CheckinSignatureFragment.SignatureListener {
                // On save, the row is marked as sending and the checkin rows are refreshed on the
                // UI thread. ACTION_DATA_UPDATED is then posted under the checkin provider's name,
                // so every registered subscriber, this fragment included when resumed, refreshes
                // too.
                override fun onSave(path: Uri) {
                    // requireActivity throws if the fragment is detached when the save arrives.
                    requireActivity().runOnUiThread {
                        itemSignature.isClickable = false
                        itemSignature.icon = R.drawable.ic_transfert_24dp

                        refreshCheckinEntry()
                    }

                    val action: String? = CheckinProvider.i?.buildActionGeneric("ACTION_DATA_UPDATED")
                    val message =
                        ActionMSMessage(CheckinProvider.i?.getName(), action)
                    EventManager.postEvent(message)
                }

                override fun onCancel() {

                }
            })
        }
    }

    /**
     * Permet d'ouvrir l'écran de validation du checkin
     */
    private fun showScreenValidateur() {
        Log.d(false, LOG_TAG, "showScreenValidateur=" + timeslot?.id)

        val userId = if (newConfig.userId != null) "" + newConfig.userId else null
        if (userId != null) {
            // Uses the four-argument factory with true as its first argument; the rest of the flow
            // mirrors showScreenSignature.
            val f = CheckinSignatureFragment.getFragment(true, timeslot!!.id, userId, null)
            f.galnovioListener = galnovioListener

            galnovioListener?.showDetail(sectionId, "Validation", f, true)

            f.setSignatureListener(object : CheckinSignatureFragment.SignatureListener {
                override fun onSave(path: Uri) {
                    // Sends the saved signature path for the slot. On success it re-reads the
                    // checkin for this user and slot and rebuilds the validation row from the
                    // first element. Failures of either call are only logged or ignored.
                    CheckinProvider.i?.sendValidators(
                        idConfigCheckin,
                        timeslot?.id,
                        path.path,
                        object :
                            CBResultWS<BaseResponse<SetCheckinResponse>> {
                            override fun onSuccess(response: BaseResponse<SetCheckinResponse>) {
                                val userId =
                                    if (newConfig.userId != null) "" + newConfig.userId else null
                                val slotId = timeslot?.id
                                if (userId != null && slotId != null) {
                                    CheckinProvider.i?.getCheckin(
                                        idConfigCheckin,
                                        userId,
                                        slotId,
                                        object : CBResultWS<BaseResponse<Array<Checkin>>> {

                                            override fun onSuccess(response: BaseResponse<Array<Checkin>>) {
                                                Log.d(
                                                    false,
                                                    LOG_TAG,
                                                    "getCheckin : success = " + response.isSuccess
                                                )
                                                // Null data becomes an empty array, so the emptiness
                                                // check below covers both cases.
                                                var data = response.data
                                                if (data == null) {
                                                    data = arrayOf()
                                                }
                                                if (response.isSuccess && data.isNotEmpty()) {
                                                    val checkinsForTimeslot = data[0]

                                                    // Callbacks may run off the main thread.
                                                    // Nothing runs if the fragment is detached
                                                    // by then.
                                                    activity?.runOnUiThread {
                                                        Log.d(
                                                            false,
                                                            LOG_TAG,
                                                            "Etat checkin=" + checkinsForTimeslot.isValidated
                                                        )
                                                        showItemValidateur(checkinsForTimeslot)
                                                        adapter?.notifyDataSetChanged()
                                                    }
                                                }
                                            }

                                            override fun onError(code: Int, message: String) {
                                                Log.d(
                                                    false,
                                                    LOG_TAG,
                                                    "getCheckin : onError = $code message = $message"
                                                )
                                            }
                                        })
                                }
                            }

                            override fun onError(code: Int, message: String) {
                            }
                        }
                    )
                }

                override fun onCancel() {

                }
            })
        }
    }

    /**
     * Permet d'ouvrir l'écran pour une section donnée de type "CHAT"
     */
    private fun showScreenChat() {
        // Opens the linked CHAT section, at the slot's chat when its properties carry a non-empty
        // chat id, otherwise with -1L as the target.
        if (sectionIdChat > 0) {
            val idApp = newConfig.appId
            val idProject = newConfig.projectId
            val idChat = timeslot?.properties?.chatId

            if (idChat.isNullOrEmpty().not()) {
                // On ouvre le chat
                EventManager.sendDeeplinkingEvent(
                    idApp,
                    idProject,
                    sectionIdChat,
                    idChat!!,
                    -1,
                    null
                )
            } else {
                // On affiche la liste des chats
                EventManager.sendDeeplinkingEvent(
                    idApp,
                    idProject,
                    sectionIdChat,
                    -1L,
                    -1,
                    null
                )
            }
        } else {
            Log.d(false, LOG_TAG, "Aucune section pellatro associée")
        }
    }


    /**
     * Dispatches row taps by row id; ids without a branch, such as description, schedule and
     * checkin, do nothing.
     */
    private val onItemClick = object : TimeslotDetailAdapter.ItemListListener {

        override fun itemSelected(item: ItemDetailTimeslot) {
            when (item?.id) {
                ID_SALLES -> {
                    showScreenSalles()
                }

                ID_PARTICIPANTS -> {
                    showScreenParticipants()
                }

                ID_SIGNATURE -> {
                    showScreenSignature()
                }

                ID_VALIDATEUR -> {
                    showScreenValidateur()
                }

                ID_CHAT -> {
                    showScreenChat()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held; the slot observer is tied to the
        // view lifecycle owner and stops with it.
        _binding = null
    }

    override fun allowBackPressed(force: Boolean): Boolean {
        // Back navigation is always allowed, whatever the value of force.
        return true
    }

    /**
     * Receives the picked POI, or null when the picker is cancelled.
     */
    internal interface ISelectPoiListener {
        fun onPOISelected(poi: PoiResponse?)
    }

    companion object {
        /**
         * Tag for every log call in this class: the class's simple name.
         */
        internal val LOG_TAG: String = TimeSlotDetailFragment::class.java.simpleName

        // Paramètres GalnovioBundle
        const val PARAM_CALENDAR_ID = "PARAM_CALENDAR_ID"

        // Identifiants des éléments affichés
        private const val ID_CHECKIN: Int = 7
        private const val ID_SIGNATURE: Int = 8
        private const val ID_VALIDATEUR: Int = 6
        private const val ID_CHAT: Int = 5
        private const val ID_PARTICIPANTS: Int = 3
        private const val ID_DOC: Int = 4
        private const val ID_SALLES: Int = 2
        private const val ID_HORAIRE: Int = 1
        /**
         * These ids only need to be distinct, because onItemClick matches on them.
         */
        private const val ID_DESCRIPTION: Int = 0

        fun getFragment(
            idSection: Long, calendarId: String, detailId: String, customArgs: Bundle?
        ): TimeSlotDetailFragment {

            val f = TimeSlotDetailFragment()

            val bundle = Bundle()

            // Section id and detail id are stored under literal keys; the calendar id uses
            // PARAM_CALENDAR_ID, which the calendarId property reads.
            bundle.putLong("PARAM_SECTION_ID", idSection)
            bundle.putString("PARAM_DETAIL_ID", detailId)

            bundle.putString(PARAM_CALENDAR_ID, calendarId)

            f.arguments = bundle

            return f
        }

        fun getDetailSlotParameter(calendarId: String, slotId: String): String {
            // Joins with ';', for example "cal" and "7" give "cal;7"; splitDetailSlotParameter
            // reverses this only when neither part contains ';'.
            return "$calendarId;$slotId"
        }

        fun splitDetailSlotParameter(detailId: String): List<String> {
            // Example: "cal;7" gives ["cal", "7"], and a string with no ';' gives a one-element
            // list.
            return detailId.split(";")
        }
    }
}
