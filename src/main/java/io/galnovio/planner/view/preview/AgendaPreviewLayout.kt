/*
 * Shows a single-day agenda of booked slots for one resource, with buttons that book it from now
 * for 30, 60 or 120 minutes when that span is free, and a row that opens the full booking screen.
 * newInstance builds the view tree twice: first in the constructor with section 0, then with the
 * real section's colors. It then calls setPlannerInfo, which stores the planner ids and runs
 * getSchedule over a window from 24 hours before now to 24 hours after. getSchedule finds the
 * resource's calendars, loads their slots and passes them to initEvent, which refills the shared
 * events list that the WeekView listener, the free-time check and the quick-book row all read. It
 * also fills calendarIds with every calendar the planner process returns; a quick booking creates
 * its slot in each of those and, on success, reruns setPlannerInfo to refresh the agenda.
 */
package io.galnovio.planner.view.preview

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleOwner

import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.UIUtils
import com.thejuki.kformmaster.extensions.setMargins

import dagger.hilt.android.EntryPointAccessors

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.ds.planner.IPlannerProcess
import io.galnovio.ds.planner.common.ResourceType
import io.galnovio.ds.planner.common.Resources
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.ws.request.Filters
import io.galnovio.genericui.view.MAButton
import io.galnovio.genericui.view.MATextView
import io.galnovio.planner.PlannerProvider
import io.galnovio.planner.PlannerView
import io.galnovio.planner.R
import io.galnovio.planner.di.DaggerPlannerComponent
import io.galnovio.planner.ui.weekview.SimpleEvent
import io.galnovio.planner.ui.weekview.WeekView
import io.galnovio.planner.ui.weekview.WeekViewDisplayable
import io.galnovio.planner.ui.weekview.OnMonthChangeListener
import io.galnovio.planner.ui.weekview.isAfter
import io.galnovio.planner.ui.weekview.isBefore
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage
import io.galnovio.utils.extensions.dpToPx

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Compact planner preview: a one-day agenda with quick and custom booking actions.
 */
class AgendaPreviewLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), PlannerView {
    // Field-injected by DaggerPlannerComponent in the init block; supplies the Section whose
    // colors style the view.
    @Inject
    lateinit var databaseAccess: DatabaseAccess

    // Applies the app font to each text view and button built here; it must be injected before
    // init(ctx) runs.
    @Inject
    lateinit var fontHandler: FontHandler
    // Planner data-source id, set only by setPlannerInfo; reading plannerProcess, or calling
    // onClickAdd or createTimeSlot, before that throws because the field is lateinit.
    private lateinit var idPlannerDS: Number
    // Identifier of the booked resource; used to look up its calendars, as the ROOM resource on
    // quick-booked slots, and in the booking-screen action.
    private lateinit var srnOrId: String
    // Null until init(ctx) finishes building the view tree, so an earlier initEvent call skips
    // redrawing.
    private var weekView: WeekView<SimpleEvent>? = null

    // Lifecycle owner for every LiveData observation; while it is null, getSchedule and
    // onClickQuickBook do nothing.
    override var owner: LifecycleOwner? = null
    // Ids of every calendar the planner process returns in getSchedule; createTimeSlot makes one
    // slot per id, so while this is empty (request pending or failed) a quick booking creates
    // nothing.
    private val calendarIds = mutableListOf<String>()
    // A SupervisorJob, so a failing coroutine launched in mainLocalScope does not cancel its
    // siblings.
    private val job: CompletableJob = SupervisorJob()
    private val coroutineContext: CoroutineContext
    private val mainLocalScope: CoroutineScope
    // Stays 0 until newInstance or setPlannerInfo assigns it; passed on to the booking-screen
    // action.
    var idSection: Long = 0
    // The quick-book button row, kept so initEvent can rebuild its buttons whenever events change.
    private var llFastBook: LinearLayoutCompat? = null

    // Satisfies PlannerView by exposing this layout itself.
    override val view: View
        get() = this

    // Looked up through PlannerProvider on every access rather than cached; null if there is no
    // provider instance or no process for idPlannerDS.
    internal val plannerProcess: IPlannerProcess?
        get() = PlannerProvider.i?.getPlannerProcess(idPlannerDS.toLong())

    // Slots currently shown. Only initEvent clears and refills this list; the WeekView month
    // listener and the quick-book free-time check read it.
    val events: ArrayList<SimpleEvent>

    // Source for every color lookup; set by the init block's lookup and replaced by newInstance
    // for the real section.
    private var section: Section? = null

    // Runs before newInstance assigns idSection, so this lookup uses the default 0 and newInstance
    // rebuilds the views with its own section's colors. Dagger injection must come first because
    // databaseAccess and fontHandler are lateinit and used right after.
    init {
        // Coroutines run on the main thread, where LiveData.observe must be called.
        coroutineContext = Dispatchers.Main + job + CoroutineName("AgendaPreviewFragmentCC")
        mainLocalScope = CoroutineScope(coroutineContext)
        events = ArrayList()
        DaggerPlannerComponent.builder()
                .context(context)
                .appDependencies(EntryPointAccessors.fromApplication(
                        context.applicationContext,
                        DataProviderModuleDependencies::class.java
                ))
                .build()
                .inject(this)
        section = databaseAccess.getSection(idSection)
        // Views are built first so that initEvent finds weekView and llFastBook set and can draw
        // the empty agenda and the quick-book row.
        init(context)
        initEvent()
    }

    // The ids must be stored before getSchedule runs, because getSchedule reads plannerProcess,
    // which needs idPlannerDS. This is also called after each successful booking to reload the
    // schedule.
    private fun setPlannerInfo(idSection: Long, idPlannerDs: Long, srnOrId: String) {
        this.idSection = idSection
        this.idPlannerDS = idPlannerDs
        this.srnOrId = srnOrId
        // The window spans 48 hours centered on now; at 12:00 it asks for slots from yesterday
        // 12:00 to tomorrow 12:00.
        getSchedule(srnOrId, Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24)), Date(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(24)))
    }

    // Null or empty input clears the agenda. Each Slot is wrapped in a SimpleEvent, then the
    // WeekView redraws and scrolls to now. The quick-book buttons are recomputed last because free
    // time depends on the new events.
    internal fun initEvent(listTs: List<Slot>? = null) {
        events.clear()
        listTs?.forEach { ts: Slot ->
            val event = SimpleEvent(ts, true)
            events.add(event)
        }
        weekView?.notifyDataSetChanged()
        weekView?.goToCurrentTime()
        llFastBook?.let {
            manageQuickBooking(it)
        }
    }


    // Does nothing unless both plannerProcess and owner exist. Two separate observations start:
    // one for the resource's calendars, which leads to a slot query, and one for the full calendar
    // list, which feeds calendarIds. Each observer is removed once a final status arrives, so
    // later LiveData emissions do not rerun the chain.
    private fun getSchedule(idPoi_or_srn: String, start: Date, end: Date) {
        val owner = this.owner
        if (plannerProcess != null && owner != null) {
            mainLocalScope.launch {
                // Because of this clear, calendarIds stays empty until the getCalendars request
                // below succeeds, so a booking started in between has no target calendar.
                calendarIds.clear()
                plannerProcess?.getCalendarsForResource(idPoi_or_srn, true)?.also { liveConnectedCalendars ->
                    liveConnectedCalendars.observe(owner) { resCalList ->
                        val calIdList = arrayListOf<String>()
                        // Only a SUCCESS result contributes ids; on LOADING or ERROR, calIdList
                        // stays empty and the else branch runs.
                        if (resCalList.status == Status.SUCCESS) {
                            calIdList.addAll(resCalList.data?.map { it.id } ?: emptyList())
                        }
                        // Slots are queried only for this resource's calendars; with none, events
                        // stay unchanged.
                        if (calIdList.isNotEmpty()) {
                            mainLocalScope.launch {
                                val filters = Filters()
                                filters.calendarIds = calIdList
                                plannerProcess?.filterSlots(
                                        startDate = start,
                                        endDate = end,
                                        filters = filters,
                                        forceRefresh = true)?.also { liveSlots ->
                                    liveSlots.observe(owner) { res ->
                                        when (res.status) {
                                            // Success replaces the agenda, then both observers are
                                            // dropped so the chain runs once per getSchedule call.
                                            Status.SUCCESS -> {
                                                initEvent(res.data)
                                                liveSlots.removeObservers(owner)
                                                liveConnectedCalendars.removeObservers(owner)
                                            }

                                            // Intermediate state: keep observing until a final
                                            // result arrives.
                                            Status.LOADING -> {
                                            }

                                            else -> {
                                                Log.e(false, LOG_TAG, "getSchedule : Result onError code=${res.errorCode} message=${res.message}")
                                                liveSlots.removeObservers(owner)
                                                liveConnectedCalendars.removeObservers(owner)
                                            }
                                        }
                                    }
                                    // Leaves this inner coroutine, so the check below runs only
                                    // when filterSlots returned no LiveData.
                                    return@launch
                                }
                                // While the calendar request is still loading, its observer stays;
                                // otherwise it is removed, since no slot query could be started.
                                if (resCalList.status != Status.LOADING) {
                                    liveConnectedCalendars.removeObservers(owner)
                                }
                            }
                        } else {
                            // An empty successful list or an error is final, so the observer is
                            // removed; LOADING keeps it for the next emission.
                            if (resCalList.status != Status.LOADING) {
                                liveConnectedCalendars.removeObservers(owner)
                            }
                        }
                    }
                }
                // Covers all calendars of the planner process, not only the resource's; these
                // become the targets of createTimeSlot.
                plannerProcess?.getCalendars()?.also { liveCalList ->
                    liveCalList.observe(owner) { resCalList ->
                        if (resCalList.status == Status.SUCCESS) {
                            liveCalList.removeObservers(owner)
                            // Appended to the list that was cleared at the start of this
                            // getSchedule call.
                            calendarIds.addAll(resCalList.data?.map { it.id } ?: emptyList())
                        } else if (resCalList.status == Status.ERROR) {
                            liveCalList.removeObservers(owner)
                        }
                    }
                }

            }
        }
    }


    // Builds the whole view tree and wires it with one ConstraintSet applied to this layout:
    // title, WeekView agenda, quick-book label and scrolling button row, custom-booking row, then
    // a bottom spacer. Colors come from section, so section must be set before this runs.
    // newInstance clears the views first because it calls this a second time.
    private fun init(ctx: Context) {

        WeekView<SimpleEvent>(ctx).also { weekView ->
            // Customize the week view.
            weekView.numberOfVisibleDays = 1
            weekView.showNowLine = true
            weekView.horizontalFlingEnabled = true
            // 40 dp per hour, converted to pixels for the current screen density.
            weekView.hourHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics)
            // A 1 dp gap, truncated to whole pixels, which is also reused as the hour separator
            // stroke width.
            weekView.columnGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt()
            weekView.hourSeparatorStrokeWidth = weekView.columnGap
            weekView.showNowLineDot = true
            // Scrolling is limited to a one-day span: minDate is now and maxDate is now plus one
            // calendar day.
            weekView.minDate = Calendar.getInstance()
            weekView.maxDate = Calendar.getInstance()
            weekView.maxDate?.also { max -> max.add(Calendar.DATE, 1) }

            // Set listeners.
            weekView.setOnMonthChangeListener(object : OnMonthChangeListener<SimpleEvent> {
                // When WeekView asks for events in a date range, they are taken from the in-memory
                // events list rather than from a new request.
                override fun onMonthChange(startDate: Calendar, endDate: Calendar): List<WeekViewDisplayable<SimpleEvent>> {
                    return events.filter {
                        eventMatches(it, startDate, endDate)
                    }
                }
            })

            weekView.setOnEventClickListener { event, _ ->
                onTimeSlotClicked(event)
            }

            weekView.setOnEventLongClickListener { event, eventRect ->
                onLongClickEvent(event, eventRect)
            }

            // user defined colors
            val timelineTextColor: Int = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TIMELINE_SEPARATOR_2)
            val timelineBackColor: Int = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TIMELINE_BACK)
            val timelineEndColor: Int = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TIMELINE_TEXT_END)
            val userColor: Int = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)
            val globalBackColor: Int = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK)
            // Events use the timeline end color for text and the timeline back color for fill; the
            // user color marks the now line, its dot and today's header.
            weekView.defaultEventTextColor = timelineEndColor

            weekView.timeColumnTextColor = timelineTextColor
            weekView.defaultEventColor = timelineBackColor
            weekView.headerRowPadding = 0
            weekView.nowLineColor = userColor
            weekView.nowLineDotColor = userColor
            weekView.todayHeaderTextColor = userColor
            weekView.todayBackgroundColor = globalBackColor
            weekView.dayBackgroundColor = globalBackColor
            weekView.hourSeparatorColor = timelineTextColor

            // A fixed height of 700 pixels, not dp, so the agenda's on-screen size depends on
            // screen density.
            weekView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 700)
            weekView.id = View.generateViewId()
            addView(weekView)

            // Title at the top of the layout. The nested also blocks keep it, space, tvQuckBook
            // and svQuckBook in scope for the ConstraintSet built at the end.
            MATextView(context).also {
                it.text = it.context.getString(R.string.preview_title_planner)
                it.textSize = 12f
                it.isAllCaps = true
                it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                it.id = View.generateViewId()
                addView(it)

                // A 2 dp spacer pinned to the parent's bottom, closing the vertical chain below
                // the custom-booking row.
                Space(context).also { space ->
                    space.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(2))
                    space.id = View.generateViewId()
                    addView(space)

                    MATextView(context).also { tvQuckBook ->
                        tvQuckBook.text = tvQuckBook.context.getString(R.string.preview_planner_quick_book)
                        tvQuckBook.textSize = 12f
                        tvQuckBook.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        tvQuckBook.id = View.generateViewId()
                        addView(tvQuckBook)

                        // Lets the 40 dp quick-book row scroll sideways when its buttons are wider
                        // than the screen.
                        HorizontalScrollView(context).also { svQuckBook ->
                            svQuckBook.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                            svQuckBook.id = View.generateViewId()
                            svQuckBook.isHorizontalScrollBarEnabled = false
                            addView(svQuckBook)

                            LinearLayoutCompat(context).also { llQuickBook ->
                                llQuickBook.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(40))
                                llQuickBook.id = View.generateViewId()
                                // Filled at once from the current events (empty on the first
                                // build, which shows the nothing-free message) and kept in
                                // llFastBook so initEvent can refill it.
                                manageQuickBooking(llQuickBook)
                                llFastBook = llQuickBook
                                svQuckBook.addView(llQuickBook)
                            }


                            // Custom-booking row, 20 dp tall: a label spanning the row and a
                            // chevron tinted with the user color at its end. A tap opens the full
                            // booking screen through onClickAdd.
                            val clCustoBookRoot = ConstraintLayout(context)
                            clCustoBookRoot.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(20))
                            clCustoBookRoot.id = View.generateViewId()
                            clCustoBookRoot.also { clCusto ->
                                MATextView(clCusto.context).also { tvCustom ->
                                    tvCustom.text = tvCustom.context.getString(R.string.preview_planner_custo_book)
                                    tvCustom.textSize = 12f
                                    tvCustom.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                                    tvCustom.id = View.generateViewId()
                                    clCusto.addView(tvCustom)


                                    val img = ImageView(clCusto.context)
                                    img.layoutParams = LayoutParams(dpToPx(25), dpToPx(25))
                                    img.setMargins(0, 0, 16, 0)
                                    img.setImageResource(R.drawable.ic_chevron_right_white_24dp)
                                    DrawableCompat.setTint(img.drawable, userColor)
                                    img.id = View.generateViewId()
                                    clCusto.addView(img)

                                    // The inner set is cloned from clCusto after both children are
                                    // added, so it knows their ids.
                                    ConstraintSet().also { set ->
                                        set.clone(clCusto)
                                        // The label is pinned to all four parent sides; the
                                        // chevron is pinned to top, bottom and end, which centers
                                        // it vertically at the right edge.
                                        set.connect(tvCustom.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                                        set.connect(tvCustom.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                                        set.connect(tvCustom.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
                                        set.connect(tvCustom.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
                                        set.connect(img.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                                        set.connect(img.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                                        set.connect(img.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                                        set.applyTo(clCusto)
                                        fontHandler.applyFont(tvCustom)
                                        // Inside also, this is still AgendaPreviewLayout, so the
                                        // row is added to the outer layout, not to the scroll
                                        // view.
                                        this.addView(clCusto)
                                        clCusto.visibility = View.VISIBLE
                                    }
                                    clCusto.setOnClickListener {
                                        onClickAdd()
                                    }
                                }
                            }


                            // Cloning after all children are added captures their current layout
                            // params. The connections below then stack the views from top to
                            // bottom: title, agenda, quick-book label (30 px gap), scroll row (20
                            // px gap), custom row, and the spacer at the bottom.
                            with(ConstraintSet()) {
                                this.clone(this@AgendaPreviewLayout)
                                // Here, it is the title view from the outermost also block.
                                this.connect(it.id, ConstraintSet.TOP, this@AgendaPreviewLayout.id, ConstraintSet.TOP, 0)
                                this.connect(it.id, ConstraintSet.LEFT, this@AgendaPreviewLayout.id, ConstraintSet.LEFT, 0)
                                this.connect(it.id, ConstraintSet.RIGHT, this@AgendaPreviewLayout.id, ConstraintSet.RIGHT, 0)
                                this.connect(
                                        weekView.id,
                                        ConstraintSet.TOP,
                                        it.id,
                                        ConstraintSet.BOTTOM,
                                        0
                                )
                                this.connect(
                                        weekView.id,
                                        ConstraintSet.LEFT,
                                        this@AgendaPreviewLayout.id,
                                        ConstraintSet.LEFT,
                                        0
                                )
                                this.connect(
                                        weekView.id,
                                        ConstraintSet.RIGHT,
                                        this@AgendaPreviewLayout.id,
                                        ConstraintSet.RIGHT,
                                        0
                                )
                                this.connect(space.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                                this.connect(space.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
                                this.connect(space.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
                                this.connect(
                                        tvQuckBook.id,
                                        ConstraintSet.TOP,
                                        weekView.id,
                                        ConstraintSet.BOTTOM,
                                        30
                                )
                                this.connect(
                                        tvQuckBook.id,
                                        ConstraintSet.LEFT,
                                        ConstraintSet.PARENT_ID,
                                        ConstraintSet.LEFT,
                                        0
                                )
                                this.connect(
                                        tvQuckBook.id,
                                        ConstraintSet.RIGHT,
                                        ConstraintSet.PARENT_ID,
                                        ConstraintSet.RIGHT,
                                        0
                                )
                                this.connect(
                                        svQuckBook.id,
                                        ConstraintSet.TOP,
                                        tvQuckBook.id,
                                        ConstraintSet.BOTTOM,
                                        20
                                )
                                this.connect(
                                        svQuckBook.id,
                                        ConstraintSet.BOTTOM,
                                        clCustoBookRoot.id,
                                        ConstraintSet.TOP,
                                        0
                                )
                                // The scroll row aligns its sides with the agenda rather than with
                                // the parent.
                                this.connect(
                                        svQuckBook.id,
                                        ConstraintSet.LEFT,
                                        weekView.id,
                                        ConstraintSet.LEFT,
                                        0
                                )
                                this.connect(
                                        svQuckBook.id,
                                        ConstraintSet.RIGHT,
                                        weekView.id,
                                        ConstraintSet.RIGHT,
                                        0
                                )
                                this.connect(clCustoBookRoot.id, ConstraintSet.TOP, svQuckBook.id, ConstraintSet.BOTTOM, 0)
                                this.connect(clCustoBookRoot.id, ConstraintSet.BOTTOM, space.id, ConstraintSet.TOP, 0)
                                this.connect(clCustoBookRoot.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
                                this.connect(clCustoBookRoot.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
                                this.applyTo(this@AgendaPreviewLayout)
                            }
                            // The field is assigned only after the tree is complete, so initEvent
                            // touches the agenda only once it is part of the layout.
                            weekView.goToCurrentTime()
                            this.weekView = weekView
                            // Replaces this layout's own params with full width and content
                            // height.
                            this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                            fontHandler.applyFont(it)
                            fontHandler.applyFont(tvQuckBook)
                        }
                    }
                }
            }
        }
    }

    // Tries durations of 30, 60 and 120 minutes starting now and keeps those whose span overlaps
    // no event. The spans share a start and nest, so the kept set is always a prefix of the list.
    // For example, with an event from now+45 to now+90 minutes, only 30 stays, since 60 and 120
    // reach past the event's start. With nothing free, a single message replaces the buttons.
    private fun manageQuickBooking(container: LinearLayoutCompat) {
        // candidate durations in minutes
        val test = arrayListOf(30L, 60L, 120L)

        // One shared start time, so every candidate is checked against the same instant.
        val startDate = Date()
        val availableSlotPossiblde = test.filter {
            val endSlot = startDate.time + TimeUnit.MINUTES.toMillis(it)
            isFree(events, startDate, Date(endSlot))
        }

        // Old buttons are dropped because this runs again after every change to events.
        container.removeAllViews()
        if (availableSlotPossiblde.isNotEmpty()) {
            availableSlotPossiblde.forEach {
                makeQuickBookButton(it).also { btn ->
                    // if button already had parent then delete it
                    if (btn.parent != null) {
                        (btn.parent as ViewGroup).removeView(btn)
                    }
                    container.addView(btn)
                }
            }
        } else {
            // Shown when even 30 minutes from now overlaps an event.
            MATextView(context).also { tvQuckBook ->
                tvQuckBook.text = tvQuckBook.context.getString(R.string.preview_planner_quick_book_nothing)
                tvQuckBook.textSize = 12f
                tvQuckBook.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                tvQuckBook.id = View.generateViewId()
                container.addView(tvQuckBook)
                fontHandler.applyFont(tvQuckBook)
            }
        }

    }

    // Returns false at the first event that overlaps the range; an empty list means the range is
    // free.
    private fun isFree(slotList: List<SimpleEvent>, startdate: Date, endDate: Date): Boolean {
        slotList.forEach {
            if (intersect(it.timeslot.startDate, it.timeslot.endDate, startdate, endDate)) {
                return false
            }
        }
        return true
    }

    // A closed-interval test in which touching endpoints count as overlap. An event ending exactly
    // at newStart is not before it, and its start is not after newEnd, so this returns true. Only
    // an event ending before newStart, or starting after newEnd, gives false.
    private fun intersect(iSstart: Date, iSend: Date, newStart: Date, newEnd: Date): Boolean {
        if (iSend.before(newStart)) return false
        return !iSstart.after(newEnd)
    }

    // Wraps a rounded button and a 10 dp trailing spacer in a horizontal LinearLayout, which
    // spaces the buttons apart in the row; a tap books durationMins from the moment of the tap.
    private fun makeQuickBookButton(durationMins: Long) : LinearLayout {
        var minuteDurationlabel: String
        LinearLayout(context).also { ll ->
            ll.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            ll.orientation = LinearLayout.HORIZONTAL
            ll.id = View.generateViewId()
            MAButton(ll.context).also {
                // From 60 minutes up, the label uses whole hours with plural forms: 60 gives
                // quantity 1 and 120 gives 2. toHours truncates, so 90 would show 1. Below 60, the
                // minutes string is used, for example with 30.
                if (durationMins >= 60) {
                    val hour = TimeUnit.MINUTES.toHours(durationMins)
                    minuteDurationlabel = it.resources.getQuantityString(
                            R.plurals.preview_planner_quick_book_add_hour, hour.toInt(), hour).toString()
                } else {
                    minuteDurationlabel = it.resources.getString(R.string.preview_planner_quick_book_add_minutes, durationMins)
                }
                it.text = minuteDurationlabel
                it.textSize = 12f
                it.isAllCaps = false
                it.setPadding(12, 0, 12, 0)
                it.gravity = Gravity.CENTER
                it.layoutParams = LayoutParams(dpToPx(70), dpToPx(30))
                // The button fill uses the user color and the text uses the global background
                // color, with a 20 dp corner radius.
                val globalBackColor: Int = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK)
                val userColor: Int = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)
                GradientDrawable().also { shape ->
                    shape.cornerRadius = UIUtils.dpToPx(20f, it.resources).toFloat()
                    shape.setColor(userColor)
                    it.setTextColor(globalBackColor)
                    it.background = shape
                }
                it.id = View.generateViewId()
                it.setOnClickListener {
                    onClickQuickBook(durationMins)
                }
                ll.addView(it)
                fontHandler.applyFont(it)

                Space(ll.context).also {space ->
                    space.layoutParams = LayoutParams(dpToPx(10), LayoutParams.WRAP_CONTENT)
                    space.id = View.generateViewId()
                    ll.addView(space)
                }
            }
            // The wrapper is attached to this layout here, so it has a parent on return;
            // manageQuickBooking detaches it before adding it to the row, because a view can have
            // only one parent.
            addView(ll)
            return ll
        }
    }

    // Needs owner for the LiveData observations; without it, only the log and the analytics event
    // happen. The slot runs from the tap time for durationMins and lists srnOrId as its ROOM
    // resource; its title is filled once user info arrives.
    private fun onClickQuickBook(durationMins: Long) {
        Log.d(LOG_TAG, "onClickQuickBook duration : $durationMins")
        AnalyticsUtils.recordEvent("EV_ROOM_BOOKING")
        owner?.also { owner ->
            val startDate = Date(System.currentTimeMillis())
            val endDate = Date(( startDate.time + TimeUnit.MINUTES.toMillis(durationMins)))
            Slot("").also { slot ->
                slot.title = ""
                slot.subtitle = ""
                slot.description = ""
                slot.startDate = startDate
                slot.endDate = endDate
                slot.resources.also { res ->
                    res.add(Resources(false, ResourceType.ROOM.value, srnOrId))
                }
                // the slot title names the booking user, so fetch the user before creating it
                mainLocalScope.launch {
                    // Keeps observing until a result carries user data, and emissions without data
                    // leave the observer in place, so createTimeSlot runs at most once. If the
                    // repository or its LiveData is null, nothing is booked.
                    Injection.provideAppAuthRepository()?.getUserInfo()?.also {
                        it.observe(owner) { res ->
                            res.data?.also { user ->
                                it.removeObservers(owner)
                                slot.title = "${context.getString(R.string.timeslot_book_by)} ${user.firstname} ${user.lastname}"
                                createTimeSlot(listOf(slot), owner)
                            }
                        }
                    }
                }
            }
        }

    }


    // Launches one createSlot per id in calendarIds, each with the same slot list; an empty
    // calendarIds means nothing is created and no toast appears. Each calendar produces its own
    // toasts, and each success reloads the schedule.
    internal fun createTimeSlot(slots: List<Slot>, owner: LifecycleOwner) {
        mainLocalScope.launch {
            calendarIds.forEach { calId ->
                plannerProcess?.createSlot(calId, slots)?.also { liveSlot ->
                    liveSlot.observe(owner) { res ->
                        when(res.status) {
                            Status.SUCCESS -> {
                                // Rerunning setPlannerInfo with the stored values restarts
                                // getSchedule, so the new booking appears and the quick-book
                                // durations are checked again.
                                setPlannerInfo(idSection, idPlannerDS.toLong(), srnOrId)
                                liveSlot.removeObservers(owner)
                                Toast.makeText(context, context.getString(R.string.booking_successful), Toast.LENGTH_SHORT).show()
                            }
                            Status.ERROR -> {
                                Toast.makeText(context, context.getString(R.string.booking_failed), Toast.LENGTH_SHORT).show()
                                liveSlot.removeObservers(owner)
                            }
                            // LOADING keeps the observer, so this toast can show on each loading
                            // emission before the final result.
                            Status.LOADING -> {
                                Toast.makeText(context, context.getString(R.string.booking_in_progress), Toast.LENGTH_SHORT).show()
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    // Posts a generic action for the room-booking screen, built from idSection, idPlannerDS and
    // srnOrId; if PlannerProvider is missing or cannot build the action, only an error is logged.
    // It reads the lateinit idPlannerDS, so setPlannerInfo must have run first.
    private fun onClickAdd() {
        Log.d(LOG_TAG, "onClickAdd")
        val action = ModuleActionManager.getBookRoomScreen(idSection, idPlannerDS.toString(), srnOrId)
        val bookScreenAction = PlannerProvider.i?.buildActionGeneric(action)
        if (bookScreenAction != null) {
            EventManager.postEvent(GenericActionMessage(bookScreenAction))
        } else {
            Log.e(LOG_TAG, "bookScreenAction = impossible de trouver l'action $action")
        }
    }

    // Only logs; a long press triggers no action.
    private fun onLongClickEvent(event: SimpleEvent, eventRect: RectF) {
        Log.d(LOG_TAG, "onLongClickEvent : event=$event rect=$eventRect")
    }

    // Called for every event on each range request from the WeekView. An event is kept only when
    // both the isBefore and isAfter checks hold, that is, when it lies inside the requested range
    // as those extensions define it.
    private fun eventMatches(event: SimpleEvent, startDate: Calendar, endDate: Calendar): Boolean {
        // event is simple, do conversion once
        val wevt = event.toWeekViewEvent()
        return startDate.isBefore(wevt.startTime) && endDate.isAfter(wevt.endTime)
    }

    // Only logs the tapped event.
    private fun onTimeSlotClicked(event: SimpleEvent) {
        Log.d(LOG_TAG, "Timeslot clicked : $event")
    }

    companion object {
        /**
         * Order matters here. owner is set before setPlannerInfo, whose getSchedule returns early
         * without it. section is reloaded for the real idSection and the views are rebuilt so the
         * colors use it. setPlannerInfo comes last because initEvent needs the rebuilt tree.
         */
        fun newInstance(ctx: Context, owner: LifecycleOwner, idSection: Long, idPlannerDs: Long, srn_or_id: String): AgendaPreviewLayout {
            return AgendaPreviewLayout(ctx).apply {
                this.owner = owner
                this.idSection = idSection
                this.section = databaseAccess.getSection(idSection)
                this.removeAllViews()
                this.init(ctx)
                this.setPlannerInfo(idSection, idPlannerDs, srn_or_id)
            }
        }

        /**
         * Tag for every log call in this class.
         */
        internal val LOG_TAG = AgendaPreviewLayout::class.java.simpleName
    }


}
