/*
 * Shows a preview card with the earliest planner timeslot found for one section, starting from the
 * current time, and opens that slot or its section when tapped. The init block injects
 * dependencies, forces the planner provider to start and applies fonts. launch() then records the
 * section, colours the card, wires clicks and calls refreshData(). refreshData() builds slot
 * filters from either the configured planner id or every calendar of the planner process, and
 * observes the resulting LiveData on the main scope. processFilterResponse() passes the earliest
 * slot to updateTimeSlot(), which fills the binding and stores the slot in timeslot for
 * onClickCard().
 */
package io.galnovio.planner.view.preview

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.galnovio.genericui.utils.StylesUtils
import dagger.hilt.android.EntryPointAccessors
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.TemplateTypeEnum
import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.ds.planner.v3.ws.request.Filters
import io.galnovio.ds.planner.common.Slot
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.planner.PlannerConfigUtils
import io.galnovio.planner.PlannerProvider
import io.galnovio.planner.PlannerUtils
import io.galnovio.planner.R
import io.galnovio.planner.data.TimeslotTypeEnum
import io.galnovio.planner.databinding.FragmentPreviewPlannerBinding
import io.galnovio.planner.di.DaggerPlannerComponent
import io.galnovio.planner.view.detail.TimeSlotDetailFragment
import io.galnovio.planner.view.template.agenda.AgendaListViewModel
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.base.PreviewView
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.time.DateUtils
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Three-argument constructor that the two shorter constructors delegate to, passing null
 * attributes and a zero default style.
 */
class PlannerPreviewView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    PreviewView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // Injection dataAccess
    @Inject lateinit var dataAccess : DatabaseAccess
    /**
     * Set by inject() in the init block, which runs before any applyFont call, so the lateinit
     * fields are ready when first used.
     */
    @Inject lateinit var fontHandler: FontHandler

    /**
     * Read on each access, with sectionId as it is at that moment, so it follows the section that
     * launch() receives.
     */
    private val aConfigPlanner get() = PlannerConfigUtils.getConfig(sectionId)

    // CoroutineScope
    private val job = SupervisorJob()
    /**
     * Main dispatcher, so the LiveData.observe calls launched here run on the main thread.
     * SupervisorJob means a failing child coroutine does not cancel the others in mainLocalScope.
     */
    private val coroutineContext: CoroutineContext = Dispatchers.Main + job + CoroutineName("PlannerPreviewFragmentCC")
    internal val mainLocalScope = CoroutineScope(coroutineContext)

    /**
     * Attached to this view as its child (attachToParent = true). Property initializers run in
     * declaration order before the init block, so binding already exists when fonts are applied
     * there.
     */
    private val binding: FragmentPreviewPlannerBinding =
        FragmentPreviewPlannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Slot currently shown, or null before the first response or when none was found;
     * onClickCard() reads it to build the deeplink.
     */
    private var timeslot: Slot? = null

    init {
        // Must run first: fontHandler is used a few lines below and dataAccess is used in
        // launch(). Reading either lateinit field before injection throws
        // UninitializedPropertyAccessException.
        DaggerPlannerComponent.builder()
            .context(context)
            .appDependencies(
                EntryPointAccessors.fromApplication(
                    context.applicationContext,
                    DataProviderModuleDependencies::class.java
                )
            )
            .build().inject(this)

        // Nous avons besoin d'initialisé le init pour aller chercher les paramètres galnovio nécessaire à initialisé le fragment
        val config = Injection.requireAppConfig()
        Log.d(false, LOG_TAG, "Force starting planner from preview for ${config.login}")
        // Safe calls: if PlannerProvider.i is null, nothing is initialised here and
        // getPlannerProcessWithSection() in refreshData() is skipped as well.
        PlannerProvider.i?.init(context, config.appId)
        PlannerProvider.i?.forceInit()

        // Selon la police selectionné, nous souhaitons appliquer la font aux vues du ViewBinding
        fontHandler.applyFont(binding.tvNextCours)
        fontHandler.applyFont(binding.tvHoraire)
        fontHandler.applyFont(binding.tvTitle)
        fontHandler.applyFont(binding.tvSubtitle)
        fontHandler.applyFont(binding.tvSalle)
    }

    /**
     * Callers must go through launch() before any data appears. sectionId is assigned first
     * because getSection, aConfigPlanner and typePlanner all read it, and refreshData() runs last,
     * after styling and click wiring.
     */
    override fun launch(
        sectionType: SectionTypeEnum,
        id: Long,
        detail: String?,
        size: WidgetDimensionEnum,
        clickable: Boolean,
        argument: Bundle?
    ) {
        sectionId = id
        detailId = detail

        // Style planner
        val aSection = dataAccess.getSection(sectionId)
        binding.tvHoraire.setTextColor(StylesUtils.getGalnovioColor(aSection, ElementNameEnum.COLOR_TIMELINE_BACK))

        val timelineEnd = StylesUtils.getGalnovioColor(aSection, ElementNameEnum.COLOR_TIMELINE_TEXT_END)
        // SRC_ATOP tints only the icon's opaque pixels with the timeline-end colour, keeping its
        // shape.
        binding.imCheckinStatus.setColorFilter(timelineEnd, PorterDuff.Mode.SRC_ATOP)
        binding.vBorderDown.setBackgroundColor(timelineEnd)
        binding.tvSalle.setTextColor(timelineEnd)

        val timelineBegin = StylesUtils.getGalnovioColor(aSection, ElementNameEnum.COLOR_TIMELINE_TEXT_BEGIN)
        binding.tvTitle.setTextColor(timelineBegin)
        binding.tvSubtitle.setTextColor(timelineBegin)
        binding.tvHoraire.setTextColor(timelineBegin)

        // When clickable is false, no listener is set, so the card ignores taps.
        if (clickable) {
            binding.llCardDetail.setOnClickListener { onClickCard() }
            // Routes taps on the whole view, not only the inner card, to the same handler.
            super.setOnClickListener{onClickCard()}
        }

        refreshData()
    }

    /**
     * Sends a deeplink into the section. A slot with both calendarId and id yields slot-detail
     * parameters. With no slot, or either field null, it sends -1L, so the section opens without a
     * preselected slot.
     */
    private fun onClickCard(){
        val appConfig = Injection.requireAppConfig()
        val appId = appConfig.appId
        val projectId = appConfig.projectId

        val reqId = timeslot?.calendarId

        val timeslotId = timeslot?.id
        if(timeslotId!=null && reqId!=null){
            val targetParams = TimeSlotDetailFragment.getDetailSlotParameter(reqId, timeslotId)
            Log.d(false, LOG_TAG,"onTimeSlotClicked=$targetParams")
            EventManager.sendDeeplinkingEvent(appId, projectId, sectionId, targetParams , -1)
        } else{
            Log.d(false, LOG_TAG,"impossible de retrouver le timeslot associé, on renvoi vers la section")
            // On navigue vers la section sans paramètre de timeslot
            EventManager.sendDeeplinkingEvent(appId, projectId, sectionId, -1L, -1)
        }
    }

    /**
     * Picks the slot source. A non-blank plannerId filters on that single calendar, with false as
     * the final filterSlots argument. With a null or blank plannerId, the calendars are fetched
     * first, and every calendar id goes into the filter, with true as that argument. Both searches
     * start at the current time. If no process exists, no request is made and the card keeps its
     * inflated layout.
     */
    private fun refreshData() {
        Log.d(false, LOG_TAG, "refreshData : $timeslot")
        val plannerId = aConfigPlanner?.plannerId
        val process = PlannerProvider.i?.getPlannerProcessWithSection(sectionId)

        // Info du TimeSlot
        if (plannerId != null && plannerId.isNotBlank()) {
            mainLocalScope.launch {
                val filter = Filters()
                filter.calendarIds.add(plannerId)
                if(process != null){
                    // With a null process, this branch does nothing.
                    val liveData = process.filterSlots(null,  Date(System.currentTimeMillis()), null, filter, null, null, false)
                    liveData.observe(lifecycleOwner) {
                        processFilterResponse(liveData, this@PlannerPreviewView as LifecycleOwner, it)
                    }
                }
            }
        } else {
            mainLocalScope.launch {
                // Récupère les calendriers du planner
                val calendarLiveData = process?.getCalendars(true)
                // calendarLiveData is non-null only when process is non-null, so the process!!
                // below cannot fail at this point.
                calendarLiveData?.observe(lifecycleOwner) { response ->
                    if (response.status == Status.LOADING) return@observe
                    // On ERROR no slot request is made, and the observer is still removed below,
                    // so the card keeps its layout. If response.data is null, filters stays null
                    // and is passed as null.
                    if (response.status != Status.ERROR) {
                        // Récupère la liste des calendarios
                        val calendars = response.data?.map { it.id }

                        // Ajout des calendars dans les filters
                        val filters = calendars?.let { Filters().apply { calendarIds.addAll(it) } }
                        mainLocalScope.launch {
                            val liveData = process!!.filterSlots(null, Date(System.currentTimeMillis()), null, filters, null, null, true)
                            liveData.observe(lifecycleOwner) {  resp ->
                                processFilterResponse(liveData, this@PlannerPreviewView as LifecycleOwner, resp)
                            }
                        }
                    }
                    // Runs inside the observer on the first non-LOADING emission, so the
                    // calendar list is read only once.
                    calendarLiveData.removeObservers(this@PlannerPreviewView as LifecycleOwner)
                }

            }
        }
    }

    /**
     * Takes the slot with the smallest startDate: slots starting at 14:00 and 10:00 show the 10:00
     * one. An empty list gives null, which shows the no-item state. LOADING data is displayed but
     * observation continues. SUCCESS displays and stops observing, so later emissions are ignored.
     * ERROR only stops observing.
     */
    internal fun processFilterResponse(
        liveData: LiveData<Resource<List<Slot>>>,
        owner: LifecycleOwner,
        response: Resource<List<Slot>>
    ) {
        Log.d(false, AgendaListViewModel.LOG_TAG,"PlannerProvider (forceRefresh) : onSuccess " + response.data?.size)
        when (response.status) {
            Status.LOADING -> {
                response.data?.let { slots ->
                    val lastTS = slots.minByOrNull { it.startDate }
                    updateTimeSlot(lastTS)
                }
            }
            Status.SUCCESS -> {
                response.data?.let { slots ->
                    val lastTS = slots.minByOrNull { it.startDate }
                    updateTimeSlot(lastTS)
                }
                liveData.removeObservers(owner)
            }
            Status.ERROR -> {
                liveData.removeObservers(owner)
            }
            else -> {}
        }
    }

    /**
     * Stores the slot for clicks, then chooses icon and label wording from the planner type. With
     * a slot, it fills time, title, room and subtitle. Without one, it shows only the no-item
     * title and possibly the next label.
     */
    private fun updateTimeSlot(lastTS: Slot?) {
        this.timeslot = lastTS
        // Local copy so the typePlanner getter, which queries the config and logs, runs once per
        // update.
        val typePlanner = typePlanner
        val typeEvent = if (typePlanner == TimeslotTypeEnum.EVENT) {
            binding.imTypeCours.setImageResource(R.drawable.type_event)
            getString(R.string.timeslot_type_event)
        } else {
            binding.imTypeCours.setImageResource(R.drawable.type_cours)
            getString(R.string.timeslot_type_cours)
        }
        val nextCour = getString(R.string.planner_next_cours, typeEvent)
        if (lastTS != null) {
            // Remplissage des champs
            val heureDebutCour = DateUtils.formatedTime(lastTS.startDate)
            val heureFinCour = DateUtils.formatedTime(lastTS.endDate)
            val intervention = lastTS.subtitle
            val salle = PlannerUtils.getSallesStr(lastTS)
            binding.imShowDetailTS.show()
            binding.tvHoraire.show()
            binding.tvHoraire.text = "$heureDebutCour - $heureFinCour"
            binding.tvTitle.text = lastTS.title

            val startTime = lastTS.startDate
            val endTime = lastTS.endDate

            binding.tvHoraire.show()
            // Combine all of the options.
            val flags: Int = android.text.format.DateUtils.FORMAT_SHOW_TIME or android.text.format.DateUtils.FORMAT_NUMERIC_DATE
            // Now format the date range.
            val formattedDateRange: String =
                android.text.format.DateUtils.formatDateRange(context, startTime.time, endTime.time, flags)
            binding.tvHoraire.text = formattedDateRange

            // Only the start time is tested. A slot starting on another day gets its numeric date
            // range appended to the label; a slot starting today shows the label alone.
            if (!android.text.format.DateUtils.isToday(startTime.time)){
                // Combine all of the options.
                val flags: Int = android.text.format.DateUtils.FORMAT_NUMERIC_DATE or android.text.format.DateUtils.FORMAT_SHOW_DATE
                // Now format the date range.
                val formattedDateRange: String =
                    android.text.format.DateUtils.formatDateRange(context, startTime.time, endTime.time, flags)
                binding.tvNextCours.text = "$nextCour $formattedDateRange"
            } else{
                binding.tvNextCours.text = nextCour
            }

            // An empty room string hides the field; clearing the text keeps no stale room from an
            // earlier slot.
            if (salle.isNotEmpty()) {
                binding.tvSalle.text = salle
                binding.tvSalle.show()
            } else {
                binding.tvSalle.text = ""
                binding.tvSalle.hide()
            }

            // Null and empty subtitles are treated alike and hide the field.
            if (intervention.isNullOrEmpty()) {
                binding.tvSubtitle.text = ""
                binding.tvSubtitle.hide()
            } else {
                binding.tvSubtitle.text = intervention
                binding.tvSubtitle.show()
            }
        } else {
            // On masque tout sauf l'intitulé
            binding.tvTitle.text = getString(R.string.no_item_timeline, typeEvent)
            binding.tvHoraire.hide()
            binding.tvSalle.hide()
            binding.tvSubtitle.hide()
            binding.imShowDetailTS.hide()
            val aSection = dataAccess.getSection(sectionId)
            // A missing template type counts as TIMELINE. Only then does the next label remain;
            // for any other template it is hidden.
            if (aSection?.templateType == null || aSection?.templateType == TemplateTypeEnum.TIMELINE.value) {
                binding.tvNextCours.text = nextCour
            } else {
                binding.tvNextCours.hide()
            }
        }
    }

    /**
     * Recomputed on every access from the current sectionId. EVENT is the default when the section
     * has no planner config; otherwise the config category is mapped by TimeslotTypeEnum.getType.
     */
    private val typePlanner: TimeslotTypeEnum
        get() {
            // On cherche si on a une configuration planner. Si aucune config n'est déclarée, on utilise EVENT par défaut.
            var lTypePlanner = TimeslotTypeEnum.EVENT

            val aConfig = PlannerConfigUtils.getConfig(sectionId)
            if (aConfig != null) {
                Log.d(false, LOG_TAG, "getFirstPlanner : configId=${aConfig.id} plannerId=${aConfig.plannerId}")
                lTypePlanner = TimeslotTypeEnum.getType(aConfig.category)
            } else {
                Log.d(false, LOG_TAG, "getFirstPlanner : Aucune config planner de trouvé")
            }
            return lTypePlanner
        }

    companion object {
        /**
         * Tag for this view's log calls.
         */
        const val LOG_TAG = "PlannerPreviewFragment"
    }
}
