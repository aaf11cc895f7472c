/*
 * Shows one day of a place's existing bookings on a timeline and lets the user propose and submit
 * a new booking. Slots arrive from the view model through updateListTimeslot and become read-only
 * entries in the shared events list. findNextFreeTime then proposes a window of at most one hour
 * after those entries. The proposal lives in bestBefore and bestEnd, which the two time pickers
 * and the day scroll listener also edit. After each edit, initEvent rebuilds the list, and
 * updateTempBooking checks for clashes, recolours the temporary event and appends it, while the
 * book button sends the current window to the view model.
 */
package io.galnovio.planner.view.booking

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.galnovio.genericui.utils.StylesUtils
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import dagger.hilt.android.EntryPointAccessors

import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.ds.planner.common.Slot
import io.galnovio.planner.R
import io.galnovio.planner.databinding.FragmentBookingDetailBinding
import io.galnovio.planner.di.DaggerPlannerComponent
import io.galnovio.planner.ui.weekview.OnMonthChangeListener
import io.galnovio.planner.ui.weekview.ScrollListener
import io.galnovio.planner.ui.weekview.SimpleEvent
import io.galnovio.planner.ui.weekview.WeekView
import io.galnovio.planner.ui.weekview.WeekViewDisplayable
import io.galnovio.planner.ui.weekview.WeekViewEvent
import io.galnovio.planner.ui.weekview.copy
import io.galnovio.planner.ui.weekview.hour
import io.galnovio.planner.ui.weekview.isAfter
import io.galnovio.planner.ui.weekview.isBefore
import io.galnovio.planner.ui.weekview.isBeforeToday
import io.galnovio.planner.ui.weekview.isToday
import io.galnovio.planner.ui.weekview.minute
import io.galnovio.utils.Log
import io.galnovio.utils.base.GalnovioAppActivity
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.base.modules.ModuleVMFragment
import io.galnovio.utils.event.EventManager

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class BookingDetailFragment :
    ModuleVMFragment<BookingDetailContract.ViewModel>(), BookingDetailContract.View {

    /**
     * Read from PARAM_DETAIL_ID in onViewCreated and stays -1 when absent. The lazy view model
     * reads it on first access, so the arguments must be parsed before viewModel is first used, as
     * onViewCreated does before addObserver.
     */
    private var plannerDsId: Long = -1

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    @Inject
    lateinit var fontHandler: FontHandler

    /**
     * Target place for loading and booking. When it is null, no bookings are loaded and the book
     * button does nothing.
     */
    private var placeId: String? = null
    /**
     * The editable, coloured event that shows the proposed window. The first updateTempBooking
     * creates it, and later calls change its Slot in place.
     */
    private var currentBooking: SimpleEvent? = null

    /**
     * Built once, on first access, with a factory that carries plannerDsId. A later change to
     * plannerDsId does not reach it.
     */
    private val viewModelInstance: BookingDetailViewModel by lazy {
        ViewModelProvider(this, BookingDetailVMFactory(plannerDsId)).get(BookingDetailViewModel::class.java)
    }

    private var _binding: FragmentBookingDetailBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun getSection(): Section? {
        return databaseAccess.getSection(sectionId)
    }

    override fun applySectionColor(section: Section) {

        binding.constraintBookingDetailContainer.applySection(section)
        binding.btBookRoom.applySection(section)
        binding.tvBookingFrom.applySection(section)
        binding.tvBookingTo.applySection(section)
        binding.tvTimeFrom.applySection(section)
        binding.tvTimeTo.applySection(section)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onViewCreated, so databaseAccess and fontHandler are set
        // when initView and getSection use them.
        val component = DaggerPlannerComponent.builder()
            .context(requireActivity())
            .appDependencies(
                EntryPointAccessors.fromApplication(
                    requireActivity().applicationContext, DataProviderModuleDependencies::class.java
                )
            )
            .build()
        component.inject(this)
    }

    override val viewModel: BookingDetailViewModel
        get() = viewModelInstance

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookingDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // These keys match the ones getFragment writes.
        arguments?.let {
            plannerDsId = it.getLong("PARAM_DETAIL_ID", -1)
            placeId = it.getString("PARAM_PLACE_ID")
        }

        binding.btBookRoom.setOnClickListener {
            onClickAdd()
        }

        binding.tvTimeFrom.setOnClickListener {
            onClickFrom()
        }

        binding.tvTimeTo.setOnClickListener {
            onClickTo()
        }

        initView(binding.weekView as WeekView<SimpleEvent>)

        // Inside a GalnovioAppActivity the title goes on the activity toolbar; otherwise it is set on
        // the fragment itself.
        if (lifecycleActivity != null && lifecycleActivity is GalnovioAppActivity) {
            (lifecycleActivity as GalnovioAppActivity).setToolbarTitle(
                getString(R.string.book_room_title)
            )
        } else {
            setTitle(getString(R.string.book_room_title))
        }

        viewModel.addObserver(this)

        // Load the bookings from a week ago up to a month ahead
        placeId?.let {
            viewModel.refreshContent(
                this,
                it,
                Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)),
                Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30))
            )
        }

    }


    /**
     * Proposed booking start. Its date follows the visible day through the scroll listener, and
     * its time comes from the from picker or findNextFreeTime. findNextFreeTime replaces the
     * object rather than changing it.
     */
    private var bestBefore: Calendar = Calendar.getInstance()
    /**
     * Proposed booking end. The from picker, the to picker's minimum time and findNextFreeTime's
     * fallbacks keep it from falling before bestBefore.
     */
    private var bestEnd: Calendar = Calendar.getInstance()
    /**
     * First visible day, set by the scroll listener. findNextFreeTime starts from it, except on
     * today, where it starts from the current time.
     */
    private var currentSelectedDay = Calendar.getInstance()

    /**
     * Opens the picker at the current clock time, not at bestBefore. A pick replaces only the hour
     * and minute of bestBefore, so its date is kept. If the new start passes the end, the end
     * moves to one hour after it: with an end of 10:00 and a start picked at 11:15, the end
     * becomes 12:15. The list is then rebuilt and the window rechecked.
     */
    private fun onClickFrom() {

        val theCalendar = Calendar.getInstance()
        val hour = theCalendar.get(Calendar.HOUR_OF_DAY)
        val minute = theCalendar.minute
        TimePickerDialog.newInstance({ view, hourOfDay, minute, second ->
            bestBefore.minute = minute
            bestBefore.hour = hourOfDay
            if (bestBefore.isAfter(bestEnd)) {
                bestEnd.timeInMillis = bestBefore.timeInMillis + TimeUnit.HOURS.toMillis(1)
            }
            initEvent(saveList)
            updateTempBooking()
            binding.weekView.notifyDataSetChanged()
        }, hour, minute, true).apply {
            // Hours step by one and minutes by five. The true argument to newInstance selects
            // 24-hour mode.
            setTimeInterval(1, 5)
            show(
                (requireActivity()).supportFragmentManager, "Datepickerdialog"
            )
        }
    }

    /**
     * Opens at the current end. setMinTime keeps the dialog from offering an end earlier than the
     * start, so no reordering is needed in the callback. Only hour and minute change, so the end
     * keeps its date.
     */
    private fun onClickTo() {
        val hour = bestEnd.hour
        val minute = bestEnd.minute
        TimePickerDialog.newInstance({ view, hourOfDay, minute, second ->
            bestEnd.minute = minute
            bestEnd.hour = hourOfDay
            initEvent(saveList)
            updateTempBooking()
            binding.weekView.notifyDataSetChanged()
        }, hour, minute, true).apply {

            setMinTime(bestBefore.hour, bestBefore.minute, 0)
            setTimeInterval(1, 5)

            show(
                (requireActivity()).supportFragmentManager, "Datepickerdialog"
            )
        }
    }


    /**
     * Sets the timeline up as one day without horizontal fling and with a now line. It styles the
     * timeline from the section and wires the listeners that keep the proposal in step with the
     * visible day.
     */
    private fun initView(wv: WeekView<SimpleEvent>) {
        val typeface = fontHandler.getTypeFace(requireContext(), 0)
        typeface?.let {
            wv.typeface = it
        }

        wv.numberOfVisibleDays = 1
        wv.isHorizontalFlingEnabled = false

        wv.showNowLineDot = true
        wv.showNowLine = true

        // Lets change some dimensions to best fit the view.
        wv.columnGap =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
                .toInt()
        // Converted from dp to pixels, giving each hour 40 dp of height.
        wv.hourHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics)
        wv.hourSeparatorStrokeWidth = wv.columnGap
        // The week view asks for events by date range. Only entries of events that lie strictly
        // inside the range are returned, and the appended temporary booking is filtered the same
        // way.
        wv.setOnMonthChangeListener(object : OnMonthChangeListener<SimpleEvent> {
            override fun onMonthChange(
                startDate: Calendar, endDate: Calendar
            ): List<WeekViewDisplayable<SimpleEvent>> {
                val matchedEvents: MutableList<SimpleEvent> = ArrayList()
                for (event in events) {
                    if (eventMatches(event, startDate, endDate)) {
                        matchedEvents.add(event)
                    }
                }
                return matchedEvents
            }
        })

        wv.setOnDoubleTapListener {
            centerNow()
        }

        val section = getSection()

        var colorTimelineSecondary =
            StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TIMELINE_SEPARATOR_1)
        var colorDateSecondary =
            StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TIMELINE_SEPARATOR_2)
        var colorEvent = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TIMELINE_BACK)
        var colorTextEvent =
            StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TIMELINE_TEXT_END)
        var colorNow = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)
        var colorNowBack = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK)
        // Replaces the default given at field creation with the section's colour, used for a
        // window that can be booked.
        availableColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)

        wv.defaultEventTextColor = colorTextEvent
        wv.timeColumnTextColor = colorDateSecondary
        wv.defaultEventColor = colorEvent
        wv.headerRowBackgroundColor = colorTimelineSecondary
        wv.nowLineColor = colorNow
        wv.nowLineDotColor = colorNow
        wv.todayHeaderTextColor = colorNow
        wv.todayBackgroundColor = colorNowBack
        wv.dayBackgroundColor = colorNowBack
        // This later assignment replaces the colour set above, so the header row ends up
        // transparent.
        wv.headerRowBackgroundColor = Color.TRANSPARENT
        wv.hourSeparatorColor = colorDateSecondary

        wv.setScrollListener(object : ScrollListener {
            // Moves both ends of the proposal to the new day. Calendar.set(year, month, day) keeps
            // their hour and minute, and the temporary booking's slot is moved along with them. On
            // a past day the controls are disabled and no recheck runs. On today or later the list
            // is rebuilt and the clash check reruns.
            override fun onFirstVisibleDateChanged(firstVisibleDate: Calendar) {
                // Holds the same Calendar object the view passed in.
                currentSelectedDay = firstVisibleDate
                bestBefore.set(firstVisibleDate.get(Calendar.YEAR), firstVisibleDate.get(Calendar.MONTH), firstVisibleDate.get(Calendar.DAY_OF_MONTH))
                bestEnd.set(firstVisibleDate.get(Calendar.YEAR), firstVisibleDate.get(Calendar.MONTH), firstVisibleDate.get(Calendar.DAY_OF_MONTH))
                currentBooking?.let {
                    it.timeslot?.startDate = bestBefore.time
                    it.timeslot?.endDate = bestEnd.time
                }

                binding.weekView.notifyDataSetChanged()


                if (firstVisibleDate.isBeforeToday()) {
                    binding.btBookRoom.isEnabled = false
                    binding.tvTimeFrom.isEnabled = false
                    binding.tvTimeTo.isEnabled = false
                } else {
                    binding.btBookRoom.isEnabled = true
                    binding.tvTimeFrom.isEnabled = true
                    binding.tvTimeTo.isEnabled = true
                    initEvent(saveList)
                    updateTempBooking()
                }

            }
        })

        val calendarStart: Calendar = Calendar.getInstance()
        calendarStart.add(Calendar.YEAR, -1)
        val calendarEnd: Calendar = Calendar.getInstance()
        calendarEnd.add(Calendar.YEAR, 1)

    }

    /**
     * Last slot list received from the view model. It is kept so each edit can rebuild events
     * without reloading.
     */
    private var saveList: List<Slot> = listOf()
    /**
     * Called with the place's slots. It rebuilds events, proposes the next free window, then
     * scrolls to the current hour of today.
     */
    override fun updateListTimeslot(ts: List<Slot>) {
        saveList = ts
        initEvent(ts)
        findNextFreeTime()
        centerNow()
    }

    /**
     * Default colour for a window that can be booked, used until initView reads the section's
     * colour. notAvailableColor marks a window that clashes.
     */
    private var availableColor = StylesUtils.getGalnovioColor(null, ElementNameEnum.COLOR_USER_COLOR_3)
    private val notAvailableColor = Color.RED

    /**
     * Appends the temporary booking and redraws. Each call chain that reaches here has just
     * cleared events through initEvent, so the booking is present only once.
     */
    private fun updateWithNewEvent() {
        currentBooking?.let {
            events.add(it)
        }
        binding.weekView.notifyDataSetChanged()
    }

    /**
     * Scrolls to the current hour, then to today. Used after slots load and on double tap.
     */
    private fun centerNow() {
        val calendarNow: Calendar = Calendar.getInstance()
        val hourOfDay: Int = calendarNow.get(Calendar.HOUR_OF_DAY)

        binding.weekView.goToHour(hourOfDay)
        binding.weekView.goToToday()
    }

    override fun onStop() {
        super.onStop()
        EventManager.unregisterEvent(this)
    }

    /**
     * Shared list that the week view draws. It holds read-only events for the slots, plus the
     * temporary booking at the end once updateTempBooking has run. Both the free-time search and
     * the clash check sort it in place by end date.
     */
    val events: ArrayList<SimpleEvent> = ArrayList()

    /**
     * Clears events, which also drops the temporary booking, then wraps each slot as a read-only
     * event. A null or empty list leaves events empty.
     */
    private fun initEvent(listTs: List<Slot>? = null) {
        events.clear()

        if (listTs != null) {
            for (slot in listTs) {
                val event = SimpleEvent(
                    timeslot = slot, readOnly = true
                )
                events.add(event)
            }
        }


    }

    /**
     * Proposes a window that starts at the first free moment at or after the starting point and
     * lasts at most one hour. With now at 9:10 and slots 9:00–10:00 and 11:30–12:00: the first
     * slot covers 9:10, so the start becomes 10:00. The second slot starts later, so the end
     * becomes 11:30. The 1.5-hour gap is then cut to 10:00–11:00.
     */
    private fun findNextFreeTime() {
        val currentDay =
            if (currentSelectedDay.isToday()) {
                Calendar.getInstance()
            } else {
                currentSelectedDay
            }

        bestBefore = currentDay.copy()
        bestEnd = currentDay.copy()

        if (events.size > 1) {
            events.sortBy { it.timeslot.endDate }
        }

        for (ev in events) {


            val start = ev.timeslot.startDate
            val end = ev.timeslot.endDate

            // An event that ends before the start is ignored. One that covers the start pushes the
            // start to its end. One that begins after the start sets the end to its own start, the
            // earliest such start winning.
            if (start.isBefore(bestBefore.timeInMillis) && end.isBefore(bestBefore.timeInMillis)) {
                Log.i("", "before")
                //do nothing
            } else if (!start.isAfter(bestBefore.timeInMillis) && end.isAfter(bestBefore.timeInMillis)) {
                Log.i("", "inside")
                bestBefore.time = end
            } else if (start.isAfter(bestBefore.timeInMillis) && end.isAfter(bestBefore.timeInMillis)) {
                Log.i("", "after")
                if (!bestEnd.isAfter(bestBefore) || start.isBefore(bestEnd.timeInMillis)) bestEnd.time = start
            }
        }

        val currentCal = Calendar.getInstance()

        // A start earlier than the current time is replaced by the current time.
        if (bestBefore.isBefore(currentCal)) {
            bestBefore = currentCal
        }

        val defaultReserve = TimeUnit.HOURS.toMillis(1)

        // A gap longer than one hour is shortened to exactly one hour.
        val defLenght = bestEnd.timeInMillis - bestBefore.timeInMillis
        if (defLenght > defaultReserve) {
            bestEnd.timeInMillis = bestBefore.timeInMillis + defaultReserve
        }

        // An empty or reversed window becomes one hour from the start. This happens, for example,
        // when no later event set the end.
        if (bestEnd == bestBefore) {
            bestEnd.timeInMillis = bestBefore.timeInMillis + defaultReserve
        } else if (bestEnd.isBefore(bestBefore)) {
            bestEnd.timeInMillis = bestBefore.timeInMillis + defaultReserve
        }

        updateTempBooking()

    }


    /**
     * Shows the window in the two labels and checks it against every event. It enables the book
     * button only when nothing clashes, then creates or updates the temporary booking with the
     * matching title and colour and appends it. For a window of 10:00–11:00, a slot of 10:30–12:00
     * starts inside it and clashes, while 11:00–12:00 only touches the end and does not.
     */
    private fun updateTempBooking() {

        binding.tvTimeFrom.text =
            DateUtils.formatDateTime(
                context,
                bestBefore.timeInMillis,
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NUMERIC_DATE
            )
        binding.tvTimeTo.text =
            DateUtils.formatDateTime(
                context,
                bestEnd.timeInMillis,
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NUMERIC_DATE
            )

        if (events.size > 1) {
            events.sortBy { it.timeslot.endDate }
        }
        var dateAvailable = true
        for (ev in events) {
            val start = ev.timeslot.startDate
            val end = ev.timeslot.endDate

            // The booking clashes if an event covers its start, covers its end, or starts inside
            // it. The comparisons are strict apart from a shared start, so an event that only
            // touches an edge does not count as a clash.
            if ((start.isBefore(bestBefore.timeInMillis) && end.isAfter(bestBefore.timeInMillis)) || (start.isBefore(
                    bestEnd.timeInMillis
                ) && end.isAfter(bestEnd.timeInMillis)) ||
                (!start.isBefore(bestBefore.timeInMillis) && bestEnd.isAfter(start))
            ) {
                dateAvailable = false
            }

        }


        var titleTemp: String? = context?.getString(R.string.book_room_title_temp)
        var colorTemp = availableColor
        binding.btBookRoom.isEnabled = dateAvailable
        if (!dateAvailable) {
            titleTemp = context?.getString(R.string.book_room_title_temp_not_avaible)
            colorTemp = notAvailableColor
        }

        // The first call builds the event. Later calls change its slot, title and colour in place,
        // so the object stays the same one the scroll listener adjusts.
        if (currentBooking == null) {
            val slotNew = Slot("null")
            slotNew.title = titleTemp
            slotNew.startDate = bestBefore.time
            slotNew.endDate = bestEnd.time
            currentBooking = SimpleEvent(
                timeslot = slotNew,
                readOnly = false
            ).apply {
                customBgColor = colorTemp
            }

        } else {
            currentBooking?.let {
                it.timeslot?.title = titleTemp
                it.timeslot?.startDate = bestBefore.time
                it.timeslot?.endDate = bestEnd.time
                it.customBgColor = colorTemp
            }


        }
        updateWithNewEvent()
    }

    /**
     * True only when the range starts before the event starts and ends after the event ends. An
     * event that begins exactly at startDate is therefore left out.
     */
    private fun eventMatches(
        event: SimpleEvent, startDate: Calendar, endDate: Calendar
    ): Boolean {
        val ev: WeekViewEvent<SimpleEvent> = event.toWeekViewEvent()
        return (startDate.isBefore(ev.startTime) && endDate.isAfter(ev.endTime))
    }


    /**
     * Records the analytics event and asks the view model to book the current window with a
     * localised label. Does nothing when placeId is null. updateTempBooking enables the button
     * only while the window has no clash.
     */
    private fun onClickAdd() {
        placeId?.let {
            AnalyticsUtils.recordEvent("EV_ROOM_BOOKING")
            val text = getString(R.string.timeslot_book_by)
            viewModel.addTimeslot(this, it, bestBefore.time, bestEnd.time, text)
        }
    }


    /**
     * Gives the contract the fragment's context. It throws once the fragment is detached, as
     * requireContext does.
     */
    override val requireContext: Context
        get() = requireContext()

    override fun setStats(it: BookingDetailContract.Stats) {


    }

    companion object {


        /**
         * Builds the fragment and stores its ids in the arguments under the keys onViewCreated
         * reads. When customArgs is given, it is nested under PARAM_BUNDLE.
         */
        fun getFragment(
            idSection: Long,
            idPlannerDSLong: Long,
            idPlace: String,
            customArgs: Bundle? = null
        ): ModuleBaseFragment {

            val f = BookingDetailFragment()
            val args = Bundle()
            args.putLong("PARAM_SECTION_ID", idSection)
            args.putLong("PARAM_DETAIL_ID", idPlannerDSLong)
            args.putString("PARAM_PLACE_ID", idPlace)
            args.putString("PARAM_PLACE_ID", idPlace)
            if (customArgs != null) {
                args.putBundle("PARAM_BUNDLE", customArgs)
            }
            f.arguments = args
            return f
        }
    }

}
