/*
 * Shows a section's planner slots as a list with sticky day headers, with an optional one-row
 * calendar whose dots mark days that have slots. onCreate injects the fields, and onViewCreated
 * builds the list, pull-to-refresh and calendar before initData launches the load in the view's
 * lifecycle scope. initList rebuilds listItems, the list the adapter holds, which dayHasSlot and
 * selectDate also search, so the dots and date jumps follow the last load. The binding exists only
 * from onCreateView to onDestroyView, so code that may run later tests _binding first.
 */
package io.galnovio.planner.view.template.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.permission.AskingPermissionActivity
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.utils.yearMonth

import dagger.hilt.android.EntryPointAccessors

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.ds.planner.common.Slot
import io.galnovio.planner.CheckinModule
import io.galnovio.planner.CheckinProvider
import io.galnovio.planner.PlannerConfigUtils
import io.galnovio.planner.PlannerProvider
import io.galnovio.planner.R
import io.galnovio.planner.databinding.FragmentPlannerListBinding
import io.galnovio.planner.di.DaggerPlannerComponent
import io.galnovio.planner.view.base.ItemBean
import io.galnovio.planner.view.detail.TimeSlotDetailFragment
import io.galnovio.planner.view.template.CalendarUtil
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage
import io.galnovio.utils.time.DateUtils

import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter

/**
 * Default planner screen: the slots of the section's planner, grouped by day under sticky date
 * headers, with an optional week calendar above to jump to a day.
 */
class TimelineFragment : ModuleBaseFragment() {

    /**
     * Set by inject in onCreate; reading any of these fields earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var fontHandler: FontHandler

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * getSection goes through this, so the section can only be read after onCreate.
     */
    @Inject
    lateinit var databaseAccess: DatabaseAccess

    private var _binding: FragmentPlannerListBinding? = null
    /**
     * Throws NullPointerException outside the view's lifetime; callbacks that can arrive later
     * test _binding instead.
     */
    internal val binding get() = _binding!!

    /**
     * viewLifecycleOwner throws IllegalStateException when there is no view, so this scope can
     * only be taken while the view exists.
     */
    internal val fragmentScope: CoroutineScope get() = viewLifecycleOwner.lifecycleScope

    var nowDate: LocalDate = LocalDate.now()
    /**
     * Null until selectDate runs; the day binder colours the matching day with userColor3.
     */
    var selectedDate: LocalDate? = null
    var showCalendar = false

    /**
     * The adapter is built on this list and refreshed with it, so it is cleared and refilled in
     * place rather than replaced.
     */
    private val listItems = ArrayList<ItemBean<*>>()
    private var adapter: StickyHeaderViewAdapter? = null
    /**
     * Set in onViewCreated; scrollTo and selectDate need it.
     */
    private lateinit var layoutManager: LinearLayoutManager

    override fun getSection(): Section? = databaseAccess.getSection(sectionId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerPlannerComponent.builder()
            .context(requireActivity())
            .appDependencies(
                EntryPointAccessors.fromApplication(
                    requireActivity().applicationContext,
                    DataProviderModuleDependencies::class.java
                )
            )
            .build().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlannerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // May be null; then analytics gets null tags and the calendar stays hidden.
        val section = getSection()
        analyticsLogger.recordView(section?.analyticTags)

        layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        // Row clicks open a slot only when the view's tag is a TimeSlotBean; long clicks are
        // consumed with no action.
        adapter = StickyHeaderViewAdapter(listItems)
            .registerItemType(TimeslotItemViewBinder(section, View.OnClickListener { v ->
                (v.tag as? TimeSlotBean)?.let { onTimeSlotClicked(it.data) }
            }, View.OnLongClickListener { true }))
            .registerItemType(DateItemViewBinder())
        binding.recyclerView.adapter = adapter

        // A pull reloads with refresh set; the spinner is stopped in the load's completion
        // callback.
        binding.pullToRefresh.setOnRefreshListener { initData(true) }

        // Must be set before initCalendar, which reads it to show or hide the calendar.
        showCalendar = section?.options?.showCalendar ?: false
        initCalendar(section)
        initData(false)
    }

    override fun applySectionColor(section: Section) {
        binding.rootTimeline.applySection(section)
        binding.exThreeCalendarTitle.applySection(section)
    }

    override fun onStart() {
        super.onStart()
        setTitle(getString(R.string.title_timeline))
        // Registered only while started, so check-in messages sent while stopped are not seen
        // here.
        EventManager.registerEvent(this)
    }

    override fun onStop() {
        super.onStop()
        EventManager.unregisterEvent(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A view replaced before it reached CREATED gets no ON_DESTROY, which would cancel its scope.
        fragmentScope.cancel()
        // Cleared last, so callbacks arriving later find _binding null.
        _binding = null
    }

    @Subscribe
    fun onEvent(event: ActionMSMessage) {
        // A check-in update only changes the status icons, so the rows are redrawn, not reloaded.
        if (event.ms == CheckinProvider.i?.getName()) {
            // The action must carry ACTION_DATA_UPDATED as its first parameter; other actions from
            // the check-in module are ignored.
            val params = ModuleActionManager.getParams(event.action)
            if (params.isNotEmpty() && params[0] == "ACTION_DATA_UPDATED") {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Loads the slots from PlannerUtils' span around today (30 days back, 180 ahead).
     */
    private fun initData(refresh: Boolean) {
        val config = PlannerConfigUtils.getConfig(sectionId)
        // Without a config the empty state is shown and nothing is loaded.
        if (config == null) {
            Log.e(LOG_TAG, "Erreur, aucune dataplanners affecté à cette section")
            showEmpty()
            return
        }
        // The config is added before the process is asked for; if PlannerProvider.i is null, both
        // safe calls are skipped and a null process is passed on.
        PlannerProvider.i?.addConfig(config)
        val process = PlannerProvider.i?.getPlannerProcess(config)
        // The day offsets are added to the current moment, so both bounds keep the present time of
        // day.
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, io.galnovio.planner.PlannerUtils.NB_DAYS_START_PLANNER) }
        val end = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, io.galnovio.planner.PlannerUtils.NB_DAYS_END_PLANNER) }
        // Launched in the view's scope, so leaving the view cancels the load.
        fragmentScope.launch {
            initDataCoroutine(process, refresh, this@TimelineFragment, start.time, end.time) {
                // Safe-called because this may run after the view is destroyed.
                _binding?.pullToRefresh?.isRefreshing = false
            }
        }
    }

    private fun showEmpty() {
        binding.spinner.root.visibility = View.GONE
        binding.noItemPlannerListTextView.visibility = View.VISIBLE
        binding.stickyHeaderView.visibility = View.GONE
        binding.pullToRefresh.isRefreshing = false
    }

    /**
     * Lists the slots by start, a date header before the first slot of each day, and scrolls to
     * the first slot not yet over.
     */
    fun initList(slots: List<Slot>) {
        // Slots can arrive after the view is gone; then nothing is done.
        if (_binding == null) return
        Log.d(false, LOG_TAG, "initList size = ${slots.size}")
        // When CheckinProvider.i is null the comparison is false, so the module is initialised
        // only when it reports it is not yet.
        if (CheckinProvider.i?.isInit == false) {
            CheckinModule.init(requireContext())
        }
        binding.spinner.root.visibility = View.GONE
        listItems.clear()
        listItems.addAll(groupByDay(slots))
        adapter?.refresh(listItems)
        if (listItems.isEmpty()) {
            showEmpty()
        } else {
            binding.noItemPlannerListTextView.visibility = View.GONE
            binding.stickyHeaderView.visibility = View.VISIBLE
            val now = Date()
            // Headers are skipped: the target is the first slot ending after now; if every slot
            // has ended, nothing scrolls.
            val nowPosition = listItems.indexOfFirst { it is TimeSlotBean && it.data.endDate.after(now) }
            if (nowPosition >= 0) scrollTo(nowPosition)
        }
        // Redraws the calendar so its dots match the new headers.
        binding.exThreeCalendar.notifyCalendarChanged()
        // Runs after each load, so the permission banner reflects the current state.
        checkPermissions()
    }

    /**
     * The list rows for these slots: by start time, each day's slots after a header with its
     * date.
     */
    private fun groupByDay(slots: List<Slot>): List<ItemBean<*>> {
        val items = ArrayList<ItemBean<*>>()
        var previous: Slot? = null
        // For slots ordered Mon 9:00, Mon 14:00, Tue 8:00, the rows are Mon header, slot, slot,
        // Tue header, slot.
        for (slot in slots.sortedWith(SlotStartComparator())) {
            if (previous == null || !DateUtils.isSameDay(previous.startDate, slot.startDate)) {
                items.add(DateBean(DateUtils.formatedDatePlanner(requireContext(), slot.startDate), slot.startDate))
            }
            items.add(TimeSlotBean(slot))
            previous = slot
        }
        return items
    }

    private fun scrollTo(position: Int) {
        // Far positions are jumped to, near ones scrolled to smoothly.
        if (position < 100) {
            // Position 99 still scrolls smoothly; 100 and beyond jump.
            layoutManager.startSmoothScroll(TimelineSmoothScroller(requireContext()).apply { targetPosition = position })
        } else {
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    private fun checkPermissions() {
        val missing = CheckinModule.checkPermissions(context)
        if (missing.isEmpty()) {
            binding.errorTimeline.visibility = View.GONE
            return
        }
        binding.errorTimeline.visibility = View.VISIBLE
        binding.tvErrorTimeline.text = getString(R.string.notification_permission_missing_message)
        // Permissions are checked again at click time, so the activity gets what is missing then;
        // the banner hides at once and returns only when a later initList still finds something
        // missing.
        binding.btErrorTimeline.setOnClickListener {
            val title = getString(R.string.notification_permission_missing_title)
            val message = getString(R.string.notification_permission_missing_message)
            startActivity(AskingPermissionActivity.getIntent(requireContext(), title, message,
                CheckinModule.checkPermissions(context), CheckinProvider.i?.haveBLEDetector() ?: false))
            binding.errorTimeline.visibility = View.GONE
        }
    }

    private fun onTimeSlotClicked(slot: Slot) {
        // Slots without a calendar id ignore the click.
        val calendarId = slot.calendarId ?: return
        Log.d(false, LOG_TAG, "onTimeSlotClicked=${slot.id}")
        val fragment = TimeSlotDetailFragment.getFragment(sectionId, calendarId, slot.id, null)
        // The detail fragment gets the same listener before it is shown.
        fragment.galnovioListener = galnovioListener
        galnovioListener?.showDetail(sectionId, "detail_timeslot", fragment, true)
    }

    private fun initCalendar(section: Section?) {
        // The change row and its second line are always hidden; the title, calendar and first line
        // follow showCalendar.
        val calendarVisibility = if (showCalendar) View.VISIBLE else View.GONE
        binding.exThreeCalendar.visibility = calendarVisibility
        binding.exThreeCalendarTitle.visibility = calendarVisibility
        binding.exThreeCalendarChange.visibility = View.GONE
        binding.exThreeCalendarChangeLine1.visibility = calendarVisibility
        binding.exThreeCalendarChangeLine2.visibility = View.GONE
        if (!showCalendar) return

        val daysOfWeek = CalendarUtil.daysOfWeekFromLocale()
        val currentMonth = YearMonth.now()
        // One row of days without month boundaries, from ten months before the current month to
        // ten after, with weeks starting on the first entry of daysOfWeek.
        binding.exThreeCalendar.inDateStyle = InDateStyle.FIRST_MONTH
        binding.exThreeCalendar.maxRowCount = 1
        binding.exThreeCalendar.hasBoundaries = false
        binding.exThreeCalendar.setup(currentMonth.minusMonths(10), currentMonth.plusMonths(10), daysOfWeek.first())

        // Colours are read once here; a later section change does not recolour the days.
        val textColor = StylesUtils.getTextColorWhenBackgroundIs(section, ElementNameEnum.COLOR_GLOBAL_BACK)
        val userColor3 = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)
        binding.exThreeCalendar.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(this@TimelineFragment, view)
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                container.textView.text = day.date.dayOfMonth.toString()
                container.textView.setTextColor(if (day.date == selectedDate) userColor3 else textColor)
                // Days from a neighbouring month are shown at a quarter opacity.
                container.textView.alpha = if (day.owner == DayOwner.THIS_MONTH) 1f else 0.25f
                // Dotted when any header in listItems falls on this date, so no day has a dot
                // before the first load.
                container.dotView.visibility = if (dayHasSlot(day.date)) View.VISIBLE else View.INVISIBLE
                container.dotView.setBackgroundColor(userColor3)
            }
        }
        binding.exThreeCalendar.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                // Each legend child gets the first three characters of the day name at the same
                // index, so the legend must not have more children than daysOfWeek has entries.
                container.legendLayout.children.map(ToTextView).forEachIndexed { index, view ->
                    view.text = daysOfWeek[index].name.take(3)
                    view.setTextColor(textColor)
                }
            }
        }
        // Scrolling the calendar updates the title through changeWeek.
        binding.exThreeCalendar.monthScrollListener = { changeWeek(it.yearMonth, it.weekDays) }
        fragmentScope.launch { updateCalendarAfterDelay() }
        NowDateSelector(this).invoke()
    }

    private fun dayHasSlot(date: LocalDate): Boolean =
        listItems.any { it is DateBean && it.date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate() == date }

    fun selectDate(date: LocalDate, scroll: Boolean = true) {
        val previous = selectedDate
        selectedDate = date
        // selectedDate is kept even without a view, so the next bind uses it.
        if (_binding == null) return
        // Both the old and the new date are redrawn, so the highlight moves.
        previous?.let { binding.exThreeCalendar.notifyDateChanged(it) }
        binding.exThreeCalendar.notifyDateChanged(date)
        if (scroll) {
            // The first header of that day or of the next day that has slots.
            val position = listItems.indexOfFirst {
                // Example: picking a Saturday with no slots lands on the next header not before
                // it, such as Monday's; a date after the last header finds none and nothing
                // scrolls.
                it is DateBean && !it.date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().isBefore(date)
            }
            if (position >= 0) {
                layoutManager.scrollToPositionWithOffset(position, 0)
                // Launched only when a header was found and scrolled to.
                fragmentScope.launch { updateCalendarAfterScroll(date) }
            }
        }
    }

    internal fun changeMonth(month: YearMonth) {
        // Picks the formatter by whether the month's year equals the year of CalendarUtil.today,
        // then upper-cases the first character of the result.
        val formatter = if (month.year == CalendarUtil.today.year) CalendarUtil.titleSameYearFormatter else CalendarUtil.titleFormatter
        binding.exThreeCalendarTitle.text = formatter.format(month).replaceFirstChar { it.uppercase() }
    }

    internal fun changeWeek(month: YearMonth, weekDays: List<List<CalendarDay>>) {
        // weekDays and its first and last rows must be non-empty, or first() and last() throw
        // NoSuchElementException.
        val firstDate = weekDays.first().first().date
        val lastDate = weekDays.last().last().date
        // A week inside one month titles that month; a week running from the 29th of one month
        // into the next uses the month the calendar passed in.
        if (firstDate.yearMonth == lastDate.yearMonth) {
            changeMonth(firstDate.yearMonth)
        } else {
            changeMonth(month)
        }
    }

    companion object {
        internal val LOG_TAG = TimelineFragment::class.java.simpleName

        /**
         * The section id goes under PARAM_SECTION_ID, and the extra bundle, which may be null, is
         * nested under PARAM_CUSTOMS_ARG.
         */
        fun getFragment(sectionId: Long, arguments: Bundle? = null): TimelineFragment {
            val fragment = TimelineFragment()
            val args = Bundle()
            args.putLong("PARAM_SECTION_ID", sectionId)
            args.putBundle(PARAM_CUSTOMS_ARG, arguments)
            fragment.arguments = args
            return fragment
        }
    }
}
