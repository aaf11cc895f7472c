/*
 * Shows a section's bookable timeslots on a week calendar and runs a three-step room-booking flow.
 * When the fragment starts, it asks the view model to refresh; the view model pushes slots into
 * updateListTimeslot. Each new slot becomes a WeekViewEvent in the events list, and the calendar's
 * month-change callback filters that list for display. Tapping an event sends a deeplinking event
 * built from the slot's calendar and timeslot ids. The booking button steps stateResa from default
 * to forms to NFC, launching NFCScanActivity, and a successful result calls sendTimeslot before
 * the default state returns.
 */
package io.galnovio.planner.view.template.roombooking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider
import com.galnovio.genericui.utils.StylesUtils
import dagger.hilt.android.EntryPointAccessors
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.ds.planner.common.Slot
import io.galnovio.genericui.SwRadioButtonCenter
import io.galnovio.genericui.SwSegmentedGroup
import io.galnovio.genericui.view.MATextView
import io.galnovio.genericui.view.utils.ColorGenerator
import io.galnovio.planner.PlannerUtils
import io.galnovio.planner.R
import io.galnovio.planner.databinding.FragmentRoomBookBinding
import io.galnovio.planner.di.DaggerPlannerComponent
import io.galnovio.planner.ui.weekview.OnMonthChangeListener
import io.galnovio.planner.ui.weekview.SimpleEvent
import io.galnovio.planner.ui.weekview.WeekView
import io.galnovio.planner.ui.weekview.WeekViewDisplayable
import io.galnovio.planner.ui.weekview.WeekViewEvent
import io.galnovio.planner.ui.weekview.isAfter
import io.galnovio.planner.ui.weekview.isBefore
import io.galnovio.planner.view.template.agenda.AgendaListContract
import io.galnovio.planner.view.template.agenda.AgendaListVMFactory
import io.galnovio.planner.view.template.agenda.AgendaListViewModel
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleVMFragment
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts as the AgendaListContract view, so the view model calls back into setStats and
 * updateListTimeslot.
 */
class RoomBookingFragment : ModuleVMFragment<AgendaListContract.ViewModel>(), AgendaListContract.View {

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    @Inject
    lateinit var fontHandler: FontHandler

    /**
     * Built on first access, so sectionId must be readable by then; the factory receives it and
     * the provider keeps one instance per fragment.
     */
    override val viewModel: AgendaListContract.ViewModel by lazy {
        ViewModelProvider(
            this,
            AgendaListVMFactory(sectionId)
        ).get(AgendaListViewModel::class.java)
    }
    override val requireContext: Context get() = requireContext()
    /**
     * Uses the injected databaseAccess, so it throws if called before onCreate has run injection.
     */
    override fun getSection(): Section? {
        return databaseAccess.getSection(sectionId)
    }

    private var config: IConfig = Injection.requireAppConfig()

    private var _binding: FragmentRoomBookBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * onViewCreated first sets this from the section style, but buildEvent overwrites it for every
     * event it builds.
     */
    private var clBackEvent = Color.RED


    /**
     * Grows across updates and is the only source the month-change callback reads from.
     */
    private var events = ArrayList<WeekViewEvent<SimpleEvent>>()

    // The main view
    private lateinit var weekView: WeekView<SimpleEvent>

    // Views
    private lateinit var tvNextBook: MATextView
    private lateinit var btMakeABook: Button

    private lateinit var clForms: ConstraintLayout
    private lateinit var sgDuration: SwSegmentedGroup
    private lateinit var sgWhen: SwSegmentedGroup
    private lateinit var rbDur1: SwRadioButtonCenter
    private lateinit var rbWhen1: SwRadioButtonCenter

    private val colorBackEvent: Int = Color.parseColor("#FFEEB7B5")
    private val clBackEventBar: Int = Color.parseColor("#f54c31")
    private val colorNow: Int = Color.parseColor("#FFFFC928")
    private val colorGrille: Int = Color.parseColor("#FFDDDDDD")
    private val colorHoraire: Int = Color.BLACK

    /**
     * Millisecond offsets used by makeANFC; min30 is 1,800,000, min60 is 3,600,000 and min90 is
     * 5,400,000.
     */
    private val min30 = TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES)
    private val min60 = TimeUnit.MILLISECONDS.convert(60, TimeUnit.MINUTES)
    private val min90 = TimeUnit.MILLISECONDS.convert(90, TimeUnit.MINUTES)
    /**
     * Holds the start offset and duration picked in the form; makeANFC overwrites both before each
     * scan.
     */
    private var startWhen = 0L
    private var duration = min30


    // on conserve la liste des timeslots reçus
    private lateinit var timeslots: List<Slot>

    // Viewmode d'affichage de la vue
    private var weekViewMode: Int = 0


    /**
     * Holds the current step of the booking button; changeStateResa dispatches on it and each step
     * sets the next one.
     */
    private var stateResa = STATE_RESA_DEFAULT
    private var from = ""

    companion object {
        private const val STATE_RESA_DEFAULT = 1
        private const val STATE_RESA_FORMS = 2
        private const val STATE_RESA_NFC = 3
        private val LOG_TAG = RoomBookingFragment::class.java.simpleName

        /**
         * The sectionId is stored under PARAM_SECTION_ID, and the caller's bundle is also nested
         * under PARAM_CUSTOMS_ARG. Both keys are written to a new bundle, which becomes the
         * fragment's arguments.
         */
        fun getFragment(sectionId: Long, arguments: Bundle? = null): RoomBookingFragment {
            val rbf = RoomBookingFragment()
            val fragmentArgs = Bundle()
            fragmentArgs.putLong("PARAM_SECTION_ID", sectionId)
            fragmentArgs.putBundle("PARAM_CUSTOMS_ARG", arguments)
            rbf.arguments = fragmentArgs
            return rbf
        }
    }

    /**
     * Injection has to happen here because onViewCreated reads analyticsLogger, databaseAccess and
     * fontHandler, which are lateinit. The component gets the activity context plus dependencies
     * taken from the application's Hilt entry point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appDependencies: DataProviderModuleDependencies = EntryPointAccessors.fromApplication(
            requireActivity().applicationContext, DataProviderModuleDependencies::class.java
        )
        DaggerPlannerComponent.builder().context(requireActivity())
            .appDependencies(appDependencies).build().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentRoomBookBinding.inflate(inflater, container, false)

        return binding.root

    }

    /**
     * Without a section, nothing is set up: weekView and the booking views stay uninitialized and
     * no observer is added. Otherwise, the column gap is 1dp converted to pixels and truncated, so
     * a 2.75 density gives 2px, and the hour separator reuses that width.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val section = getSection()

        if (section == null) {
            Log.e(LOG_TAG, "Impossible de retrouver la section : $sectionId")
            return
        }

        weekView = view.findViewById(R.id.weekView)

        // Binds the booking controls and the button listener before the calendar is configured.
        initBookView(view)

        // Set custom font
        fontHandler.getTypeFace(requireContext(), 0)?.let {
            // The typeface is applied only when the handler returns one; otherwise the calendar
            // keeps its default.
            weekView.typeface = it
        }

        // couleurs issues du style de la section
        val clTextEvent = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TIMELINE_TEXT_END)
        val clBack = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK)
        clBackEvent = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TIMELINE_BACK)



        //Initialiser la gestion de l'interaction avec la weekview
        weekView.setOnDoubleTapListener{centerNow()}

        // modification de l'espace entre les colonnes des jours
        weekView.columnGap = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1F,
            weekView.resources.displayMetrics
        ).toInt()
        // modification de l'épaisseur du séparateur d'heures
        weekView.hourSeparatorStrokeWidth = weekView.columnGap

        // Set an action when any event is clicked.
        weekView.setOnEventClickListener { data, _ ->
            onTimeSlotClicked(data as SimpleEvent)
        }

        // The calendar calls this for a date range, and only events for which eventMatches holds
        // are returned. The list is rebuilt on every call from the events field.
        weekView.setOnMonthChangeListener(object : OnMonthChangeListener<SimpleEvent> {

            override fun onMonthChange(
                startDate: Calendar,
                endDate: Calendar
            ): MutableList<WeekViewDisplayable<SimpleEvent>> {

                return ArrayList<WeekViewDisplayable<SimpleEvent>>().apply {

                    events.filter {
                        it.eventMatches(startDate, endDate)
                    }.forEach {
                        add(it)
                    }
                }
            }
        })

        weekView.showNowLine = true
        weekView.isHorizontalFlingEnabled = false
        weekView.setDefaultEventTextColor(clTextEvent)
        weekView.timeColumnTextColor = colorHoraire
        weekView.setDefaultEventColor(Color.RED)
        weekView.headerRowBackgroundColor = colorHoraire
        weekView.nowLineColor = colorNow
        weekView.todayHeaderTextColor = colorHoraire
        weekView.todayBackgroundColor = clBack
        weekView.dayBackgroundColor = clBack
        // This later assignment replaces the colorHoraire value set above, so the header uses the
        // section background.
        weekView.headerRowBackgroundColor = clBack
        weekView.hourSeparatorColor = colorGrille
        weekView.setHourHeight(60f)

        // The 12dp width is converted to pixels and truncated like the column gap.
        weekView.nowLineStrokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12F,
            weekView.resources.displayMetrics
        ).toInt()


        Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        Calendar.getInstance().apply { add(Calendar.YEAR, 1) }


        //logger section
        analyticsLogger.recordView(section.analyticTags)

        // Registers this fragment to receive view-model callbacks before the first scroll to the
        // current time.
        viewModel.addObserver(this)

        centerNow()

    }

    override fun applySectionColor(section: Section) {
        binding.tvFullDate
    }

    /**
     * Registration here is paired with unregistration in onStop. Each start triggers a refresh,
     * which leads to updateListTimeslot.
     */
    override fun onStart() {
        super.onStart()

        EventManager.registerEvent(this)

        viewModel.refreshContent(this)
    }



    /**
     * Scrolls vertically to the current hour, then to today; at 14:35 HOUR_OF_DAY is 14. It also
     * runs on a calendar double tap.
     */
    private fun centerNow(){

        val hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        Log.d(false, LOG_TAG, "centerNow hours : $hours")
        weekView.goToHour(hours)
        weekView.goToToday()

    }






    override fun onStop() {
        super.onStop()

        EventManager.unregisterEvent(this)

    }



    /**
     * The deeplinking path is "calendarId:timeslotId", for example "12:345". It is sent only when
     * the slot has a calendar id; otherwise an error is logged.
     */
    private fun onTimeSlotClicked(event: SimpleEvent) {

        val ts = event.timeslot

        val calendarId = ts.calendarId
        val timeslotId = ts.id

        calendarId?.let {

            // on envoie un event de deeplinking vers le timeslot
            val deeplinkingPath = "$calendarId:$timeslotId"
            Log.d(false, LOG_TAG, "onTimeSlotClicked=$deeplinkingPath")
            // Passes the app and project ids from the config along with this section. The -1L and
            // null arguments are passed as they stand.
            EventManager.sendDeeplinkingEvent(
                config.appId,
                config.projectId,
                sectionId,
                deeplinkingPath,
                -1L,
                null
            )

        } ?: Log.e(LOG_TAG, "onTimeSlotClicked=$timeslotId can't be null !!")



    }

    override fun setStats(stats: AgendaListContract.Stats) {
        Log.d(false, LOG_TAG, "setStats : $stats")
    }

    /**
     * Events are matched on id only. With events holding ids 1 and 2 and tsList holding ids 2 and
     * 3, only 3 is added. Event 1 stays even though it is no longer in the list, and event 2 keeps
     * its old title and times.
     */
    override fun updateListTimeslot(tsList: List<Slot>) {

        Log.d(false, LOG_TAG, "updateListTimeslot : ${tsList.size}")

        timeslots = tsList

        // on n'ajoute que les timeslots absents de la liste
        tsList.forEach { ts ->
            if (events.find { it.id == ts.id } == null) {
                // Each lookup scans the whole events list, so the cost grows with the size of both
                // lists.
                events.add(buildEvent(ts))
            }
        }


        // Makes the calendar ask the month-change listener again, which is what brings the new
        // events on screen.
        weekView.notifyDataSetChanged()

    }

    // Transformation de l'objet Timeslot en WeeklyView
    private fun buildEvent(ts: Slot): WeekViewEvent<SimpleEvent> {
        // Converts a slot into a calendar event. The card color comes from the slot's resource
        // names, or from the default color when there are none, and it is written into the shared
        // clBackEvent field first.
        val startTime = Calendar.getInstance().apply { time = ts.startDate }

        // Cloning keeps the start calendar's time zone and settings for the end time; only the
        // instant is replaced.
        val endTime = startTime.clone() as Calendar
        endTime.time = ts.endDate
        val ressourceNames = PlannerUtils.getSallesStr(ts)

        // on construit l'objet Builder
        val builder = WeekViewEvent.Builder<SimpleEvent>()
            .setId(ts.id)
            .setTitle(ts.title ?: "")
            .setStartTime(startTime)
            .setEndTime(endTime)



        // The color is computed from the joined resource-name string given by
        // PlannerUtils.getSallesStr.
        if (ressourceNames.isNotEmpty()) {

            builder.setLocation(ressourceNames)

            // si on a une salle on tente de lui attribuer une couleur unique

            clBackEvent = ColorGenerator.DEFAULT.getRandomColorFull(ressourceNames)


        } else {
            // à défaut de déterminer une couleur de salle, on une couleur par défaut
            clBackEvent = colorBackEvent

        }

        // Alpha 77 out of 255 makes the card background translucent, while the bar keeps the fully
        // opaque clBackEventBar.
        val bgWithAlpha = ColorUtils.setAlphaComponent(clBackEvent, 77)

        // le style de l'evenement
        val style = WeekViewEvent.Style.Builder()
            .setBackgroundColor(bgWithAlpha)            // couleur au niveau de la card
            .setBarVisible(true)                        // On affiche la bar mais.......
            .setBarColor(clBackEventBar)                // ...la couleur de la bar est la couleur de base



        return builder.setStyle(style.build()).build()
    }

    /**
     * Both comparisons must hold, so an event is kept only when the range starts before the event
     * and ends after it.
     */
    private fun WeekViewEvent<SimpleEvent>.eventMatches(
        startDate: Calendar,
        endDate: Calendar
    ): Boolean {
        return startDate.isBefore(startTime) && endDate.isAfter(endTime)
    }




    private fun initBookView(view: View) {
        // TextView
        tvNextBook = view.findViewById(R.id.tvNextBook)

        // Button
        btMakeABook = view.findViewById(R.id.btMakeABook)

        // ConstraintLayout
        clForms = view.findViewById(R.id.clForms)

        // SwSegmentedGroup
        sgDuration = view.findViewById(R.id.sgDuration)
        sgWhen = view.findViewById(R.id.sgWhen)


        // SwRadioButton
        rbDur1 = view.findViewById(R.id.rbDur1)
        rbWhen1 = view.findViewById(R.id.rbWhen1)



        // Each press advances the booking flow one step through changeStateResa.
        btMakeABook.setOnClickListener {
            changeStateResa()
        }

    }

    /**
     * Default goes to forms, and forms goes to NFC by launching the scan. When already in the NFC
     * state, the press sends the slot and resets immediately.
     */
    private fun changeStateResa() {
        when (stateResa) {
            STATE_RESA_DEFAULT -> makeAResa()
            STATE_RESA_FORMS -> makeANFC()
            STATE_RESA_NFC -> {
                // TODO PERFORM BOOK ACTION
                sendTimeslot()

                // On revient à l'état initial après la reservation
                showDefautState()



            }
        }
    }

    /**
     * Shows the form and resets both segmented groups to their first option before redrawing their
     * backgrounds, so earlier choices are not carried over.
     */
    private fun makeAResa() {
        stateResa = STATE_RESA_FORMS
        clForms.visibility = View.VISIBLE
        btMakeABook.visibility = View.VISIBLE
        btMakeABook.text = context?.getString(R.string.make_a_book_room)
        tvNextBook.text = context?.getString(R.string.make_a_book_room_for)

        sgWhen.clear()
        sgDuration.clear()

        rbDur1.isChecked = true
        rbWhen1.isChecked = true

        sgWhen.updateBackground()
        sgDuration.updateBackground()
    }

    /**
     * Only the request code used in makeANFC is handled. RESULT_OK sets from and sends the slot;
     * any result, including a cancel, returns to the default state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.e(LOG_TAG, "onActivityResult : requestcode=$requestCode resultCode=$resultCode data=$data")

        if (requestCode == 5678) {
            // simulation du scan NFC
            if (resultCode == Activity.RESULT_OK) {
                from = "Alex Martin"
                sendTimeslot()
            }
            showDefautState()
        }





    }

    /**
     * Reads the form choices before starting the scan. For example, rbWhen3 with rbDur2 gives
     * startWhen 3,600,000 ms and duration 3,600,000 ms.
     */
    private fun makeANFC() {
        stateResa = STATE_RESA_NFC

        clForms.visibility = View.GONE
        // Retreive Values fromthe Radio Groups
        startWhen =
            when (sgWhen.checkedRadioButtonId) {
                // Any other checked id, including rbWhen1 or none, means start now with offset 0.
                R.id.rbWhen2 -> min30
                R.id.rbWhen3 -> min60
                else -> 0L
            }

        // Any other checked id, including rbDur1, falls back to 30 minutes.
        duration =
            when (sgDuration.checkedRadioButtonId) {
                R.id.rbDur2 -> min60
                R.id.rbDur3 -> min90
                else -> min30
            }

        // simulatio scan NFC

        startActivityForResult(Intent(requireContext(),NFCScanActivity::class.java),5678)


    }

    /**
     * Hides the form and restores the button label, so the next press starts the flow again from
     * makeAResa.
     */
    private fun showDefautState() {
        stateResa = STATE_RESA_DEFAULT

        clForms.visibility = View.GONE
        btMakeABook.visibility = View.VISIBLE
        btMakeABook.text = context?.getString(R.string.make_a_book_now)

    }

    /**
     * The booked start is the current time plus startWhen; with startWhen set to min30, it is half
     * an hour from now. It is formatted and logged, then a refresh reloads the timeslots through
     * updateListTimeslot.
     */
    private fun sendTimeslot(){

        val date = Date(System.currentTimeMillis() + startWhen)

        val fixedDate = PlannerUtils.plannerDateFormat(date)

        Log.e(LOG_TAG, "######## date : $fixedDate")

        viewModel.refreshContent(this)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy; the lateinit view fields still refer
        // to the old views until onViewCreated runs again.
        _binding = null
    }


}
