package io.galnovio.planner.view.template.agenda

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.yearMonth
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.ColorUtils

import dagger.hilt.android.EntryPointAccessors

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.ds.planner.common.Slot
import io.galnovio.genericui.utils.makeInVisible
import io.galnovio.genericui.utils.show
import io.galnovio.planner.R
import io.galnovio.planner.databinding.CalendarDayBinding
import io.galnovio.planner.databinding.CalendarDayLegendBinding
import io.galnovio.planner.databinding.FragmentListAgendaBinding
import io.galnovio.planner.di.DaggerPlannerComponent
import io.galnovio.planner.ui.weekview.OnEventClickListener
import io.galnovio.planner.ui.weekview.OnMonthChangeListener
import io.galnovio.planner.ui.weekview.OnRangeChangeListener
import io.galnovio.planner.ui.weekview.ScrollListener
import io.galnovio.planner.ui.weekview.SimpleEvent
import io.galnovio.planner.ui.weekview.WeekView
import io.galnovio.planner.ui.weekview.WeekViewDisplayable
import io.galnovio.planner.ui.weekview.isAfter
import io.galnovio.planner.ui.weekview.isBefore
import io.galnovio.planner.view.detail.TimeSlotDetailFragment
import io.galnovio.planner.view.template.CalendarUtil
import io.galnovio.utils.base.modules.ModuleVMFragment
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AgendaListFragment : ModuleVMFragment<AgendaListContract.ViewModel>(), AgendaListContract.View {

	private var _binding: FragmentListAgendaBinding? = null
	private val binding get() = _binding!!

	@Inject
	lateinit var analyticsLogger: AnalyticsLogger

	@Inject
	lateinit var databaseAccess: DatabaseAccess

	@Inject
	lateinit var fontHandler: FontHandler

	override val viewModel: AgendaListContract.ViewModel
		get() = viewModelDelegate

	override fun getSection(): Section? {
		return databaseAccess.getSection(sectionId)
	}

	private var timeslots: List<Slot>? = null
	lateinit var wvContent: WeekView<SimpleEvent>
	private var config: IConfig = Injection.requireAppConfig()
	private val events: MutableList<SimpleEvent> = ArrayList()
	private val dateList = HashMap<String, Int>()
	var nowDate: LocalDate = LocalDate.now()
	var selectedDate: LocalDate? = nowDate
	private var calendarCurrentMonth = YearMonth.now()
	var isExpanded = false

	companion object {
		private val LOG_TAG = AgendaListFragment::class.java.simpleName

		fun getFragment(sectionId: Long, arguments: Bundle? = null): AgendaListFragment {
			val fragment = AgendaListFragment()
			val args = Bundle(arguments ?: Bundle())
			args.putLong("PARAM_SECTION_ID", sectionId)
			args.putBundle("PARAM_CUSTOMS_ARG", arguments)
			fragment.arguments = args
			return fragment
		}
	}

	private val viewModelDelegate by lazy {
		ViewModelProvider(this, AgendaListVMFactory(sectionId))[AgendaListViewModel::class.java]
	}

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

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentListAgendaBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		analyticsLogger.recordView(databaseAccess.getSection(sectionId)?.analyticTags)
		if (getSection() == null) {
			io.galnovio.utils.Log.e(LOG_TAG, "Impossible de retrouver la section : $sectionId")
			return
		}

		wvContent = binding.weekView as WeekView<SimpleEvent>

		val typeFace = fontHandler.getTypeFace(requireContext(), 0)
		if (typeFace != null)
			wvContent.setTypeface(typeFace)

		wvContent.setOnMonthChangeListener(object : OnMonthChangeListener<SimpleEvent> {
			override fun onMonthChange(
				startDate: Calendar,
				endDate: Calendar
			): List<WeekViewDisplayable<SimpleEvent>> {
				val matchedEvents = ArrayList<WeekViewDisplayable<SimpleEvent>>()
				for (event in events) {
					if (eventMatches(event, startDate, endDate))
						matchedEvents.add(event)
				}
				return matchedEvents
			}
		})

		wvContent.setOnRangeChangeListener(object : OnRangeChangeListener {
			override fun onRangeChanged(firstVisibleDate: Calendar, lastVisibleDate: Calendar) {
			}
		})

		wvContent.setOnDoubleTapListener {
			centerNow()
		}

		wvContent.setOnEventClickListener(object : OnEventClickListener<SimpleEvent> {
			override fun onEventClick(data: SimpleEvent, eventRect: RectF) {
				onTimeSlotClicked(data)
			}
		})

		wvContent.setScrollListener(object : ScrollListener {
			override fun onFirstVisibleDateChanged(date: Calendar) {
				val newLocalDate = LocalDateTime.ofInstant(
					date.toInstant(),
					ZoneId.systemDefault()
				).toLocalDate()

				binding.exThreeCalendar.scrollToDate(newLocalDate)
				selectDate(newLocalDate)
				showDate(date.timeInMillis)

				GlobalScope.launch {
					delay(800)
					withContext(Dispatchers.Main) {
						// The view may have been destroyed during the delay
						if (_binding == null) return@withContext
						val month = binding.exThreeCalendar.findFirstVisibleMonth()

						if (binding.exThreeCalendar.maxRowCount != 6 && month != null) {
							changeWeek(newLocalDate.yearMonth, month.weekDays)
						} else {
							changeMonth(newLocalDate.yearMonth)
						}
					}
				}

				if (newLocalDate == nowDate) {
					wvContent.goToHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
				} else {
					moveToHour(date)
				}
			}
		})

		wvContent.showHourSeparators = true
		wvContent.columnGap = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			1f,
			resources.displayMetrics
		).toInt()
		wvContent.hourSeparatorStrokeWidth = wvContent.columnGap
		wvContent.hourHeight = 160f
		wvContent.showNowLine = true
		wvContent.showNowLineDot = true
		wvContent.isHorizontalFlingEnabled = false
		val currentSection = getSection()

		// Color
		val clSeparator1 = StylesUtils.getGalnovioColor(currentSection, ElementNameEnum.COLOR_TIMELINE_SEPARATOR_1)
		val clSeparator2 = StylesUtils.getGalnovioColor(currentSection, ElementNameEnum.COLOR_TIMELINE_SEPARATOR_2)
		val clBackEvent = StylesUtils.getGalnovioColor(currentSection, ElementNameEnum.COLOR_TIMELINE_BACK)
		val clFrontEvent = StylesUtils.getGalnovioColor(currentSection, ElementNameEnum.COLOR_TIMELINE_TEXT_END)
		val userColor3 = StylesUtils.getGalnovioColor(currentSection, ElementNameEnum.COLOR_USER_COLOR_3)
		val globalBack = StylesUtils.getGalnovioColor(currentSection, ElementNameEnum.COLOR_GLOBAL_BACK)
		this.clBackEvent = StylesUtils.getGalnovioColor(currentSection, ElementNameEnum.COLOR_TIMELINE_BACK)


		wvContent.setDefaultEventTextColor(clFrontEvent)
		wvContent.timeColumnTextColor = clSeparator1
		wvContent.setDefaultEventColor(clBackEvent)
		wvContent.headerRowTextColor = clSeparator1
		wvContent.nowLineColor = userColor3
		wvContent.nowLineDotColor = userColor3
		wvContent.todayHeaderTextColor = userColor3
		wvContent.todayBackgroundColor = globalBack
		wvContent.dayBackgroundColor = globalBack
		wvContent.headerRowBackgroundColor = globalBack
		wvContent.hourSeparatorColor = clSeparator2

		val minYear = Calendar.getInstance()
		minYear.add(Calendar.YEAR, -1)

		val maxYear = Calendar.getInstance()
		maxYear.add(Calendar.YEAR, 1)

		val showCalendar = currentSection?.options?.showCalendar ?: false
		initCalendar(showCalendar)
		centerNow()

		fontHandler.applyFont(binding.tvFullDate)

		viewModel.addObserver(this)
	}

	override fun applySectionColor(section: Section) {
		binding.exThreeCalendarTitle.applySection(section)
		binding.tvFullDate.applySection(section)
	}

	internal fun moveToHour(date: Calendar) {
		val events = ArrayList<SimpleEvent>()
		val endDate = Calendar.getInstance()
		endDate.time = date.time
		endDate.set(Calendar.HOUR_OF_DAY, 23)
		endDate.set(Calendar.MINUTE, 59)
		for (event in this.events) {
			if (eventMatches(event, date, endDate)) {
				events.add(event)
			}
		}
		if (events.size > 1) {
			events.sortBy { it.timeslot.startDate }
		}
		val firstEvent = events.firstOrNull()
		if (firstEvent != null) {
			val calTmp = Calendar.getInstance()
			calTmp.time = firstEvent.timeslot.startDate
			val hour = calTmp.get(Calendar.HOUR_OF_DAY) - 1
			wvContent.goToHour(hour)
		}
	}

	private fun initCalendar(showCalendar: Boolean) {

		if (!showCalendar) {
			binding.exThreeCalendarChange.visibility = View.GONE
			binding.exThreeCalendarChangeLine1.visibility = View.GONE
			binding.exThreeCalendarChangeLine2.visibility = View.GONE
		}

		galnovioListener?.getToolBarRightAction()?.apply {
			setImageResource(R.drawable.type_event)
			visibility = View.VISIBLE
			setOnClickListener { centerNow() }
		}

		val typeFace = fontHandler.getTypeFace(requireContext(), 0)
		if (typeFace != null)
			binding.exThreeCalendarTitle.setTypeface(typeFace)

		binding.exThreeCalendar.visibility = View.VISIBLE

		binding.exThreeCalendar.inDateStyle = InDateStyle.FIRST_MONTH
		binding.exThreeCalendar.maxRowCount = 1
		binding.exThreeCalendar.hasBoundaries = false

		val daysOfWeek = CalendarUtil.daysOfWeekFromLocale()
		val currentMonth = YearMonth.now()

		binding.exThreeCalendar.setup(
			currentMonth.minusMonths(10),
			currentMonth.plusMonths(10),
			daysOfWeek.first()
		)
		binding.exThreeCalendar.scrollToMonth(currentMonth)
		val currentSection = getSection()

		binding.exThreeCalendar.dayBinder = object : DayBinder<DayViewContainer> {

			override fun create(view: View) = DayViewContainer(view)
			override fun bind(container: DayViewContainer, day: CalendarDay) {
				container.day = day
				val textView = container.textView
				val dotView = container.dotView
				textView.text = day.date.dayOfMonth.toString()
				val typeFace = fontHandler.getTypeFace(requireContext(), 0)
				if (typeFace != null)
					textView.setTypeface(typeFace)

				if (day.owner == DayOwner.THIS_MONTH) {
					textView.show()
					val globalBack = StylesUtils.getGalnovioColor(currentSection, ElementNameEnum.COLOR_GLOBAL_BACK)
					val textColor = StylesUtils.getGalnovioColor(currentSection, ElementNameEnum.COLOR_TIMELINE_TEXT_END)
					val userColor3 = StylesUtils.getGalnovioColor(currentSection, ElementNameEnum.COLOR_USER_COLOR_3)

					val todayDrawable = requireContext().getDrawable(R.drawable.calendar_today_bg)!!.mutate() as GradientDrawable
					val localDrawable = requireContext().getDrawable(R.drawable.calendar_today_bg)!!.mutate() as GradientDrawable

					when (day.date) {
						CalendarUtil.today -> {
							textView.setTextColor(globalBack)
							localDrawable.setColor(userColor3)
							if (dateHaveEvent(day)) {
								dotView.background = todayDrawable
								todayDrawable.setColor(globalBack)
								dotView.visibility = View.VISIBLE
							} else {
								dotView.visibility = View.GONE
							}
							textView.background = localDrawable
						}
						selectedDate -> {
							textView.setTextColor(globalBack)
							localDrawable.setColor(textColor)
							textView.background = localDrawable
							todayDrawable.setColor(globalBack)
							dotView.background = todayDrawable
							dotView.visibility = if (dateHaveEvent(day)) View.VISIBLE else View.GONE
						}
						else -> {
							val clCurrentDate = StylesUtils.getTextColorWhenBackgroundIs(currentSection, ElementNameEnum.COLOR_GLOBAL_BACK)
							todayDrawable.setColor(userColor3)
							dotView.background = todayDrawable
							if (dateHaveEvent(day)) {
								textView.setTextColor(clCurrentDate)
								dotView.visibility = View.VISIBLE
							} else {
								textView.setTextColor(ColorUtils.getColorWithAlpha(clCurrentDate, 0.25f))
								dotView.visibility = View.GONE
							}

							textView.background = null

						}
					}

				} else {
					val clCurrentDate = StylesUtils.getTextColorWhenBackgroundIs(currentSection, ElementNameEnum.COLOR_GLOBAL_BACK)
					textView.setTextColor(ColorUtils.getColorWithAlpha(clCurrentDate, 0.1f))
					dotView.makeInVisible()
					textView.background = null
				}
			}
		}

		binding.exThreeCalendar.monthScrollListener = {
			if (binding.exThreeCalendar.maxRowCount == 6) {
				changeMonth(it.yearMonth)
			} else {
				changeWeek(it.yearMonth, it.weekDays)
			}
		}

		binding.exThreeCalendar.monthHeaderBinder = object :
			MonthHeaderFooterBinder<MonthViewContainer> {

			override fun create(view: View) = MonthViewContainer(view)
			override fun bind(container: MonthViewContainer, month: CalendarMonth) {
				// Setup each header day text if we have not done that already.
				if (container.legendLayout.tag == null) {
					container.legendLayout.tag = month.yearMonth
					container.legendLayout.children.map { it as TextView }
						.forEachIndexed { index, view ->
							val dayOfWeek = when (daysOfWeek[index]) {
								DayOfWeek.MONDAY -> R.string.calendar_day_label_monday
								DayOfWeek.TUESDAY -> R.string.calendar_day_label_tuesday
								DayOfWeek.WEDNESDAY -> R.string.calendar_day_label_wednesday
								DayOfWeek.THURSDAY -> R.string.calendar_day_label_thursday
								DayOfWeek.FRIDAY -> R.string.calendar_day_label_friday
								DayOfWeek.SATURDAY -> R.string.calendar_day_label_saturday
								DayOfWeek.SUNDAY -> R.string.calendar_day_label_sunday
								else -> R.string.calendar_day_label_monday
							}
							view.text = getString(dayOfWeek).substring(IntRange(0, 2))
							view.setTextColor(StylesUtils.getTextColorWhenBackgroundIs(currentSection, ElementNameEnum.COLOR_GLOBAL_BACK))
							val typeFace = fontHandler.getTypeFace(requireContext(), 0)

							if (typeFace != null)
								view.setTypeface(typeFace)
						}
				}
			}
		}

		val endMonth = currentMonth.plusMonths(10)
		var onMonthToWeek = true


		val userColor3 = StylesUtils.getGalnovioColor(currentSection, ElementNameEnum.COLOR_USER_COLOR_3)

		binding.exThreeCalendarChange.backgroundTintList = ColorStateList(
			arrayOf(intArrayOf(android.R.attr.state_enabled)),
			intArrayOf(userColor3)
		)
		binding.exThreeCalendarChangeLine1.setBackgroundColor(userColor3)
		binding.exThreeCalendarChangeLine2.setBackgroundColor(userColor3)

		binding.exThreeCalendarChange.setOnClickListener {
			onMonthToWeek = !onMonthToWeek

			val currentCalendarMonthSelectedIsDisplayed = selectedDate?.month == calendarCurrentMonth.month

			val firstDate = binding.exThreeCalendar.findFirstVisibleDay()?.date
				?: return@setOnClickListener
			val lastDate = binding.exThreeCalendar.findLastVisibleDay()?.date
				?: return@setOnClickListener
			val dayHeight = binding.exThreeCalendar.dayHeight
			val rowsHeight = dayHeight * 6
			val oldHeight = if (onMonthToWeek) rowsHeight else dayHeight
			val newHeight = if (onMonthToWeek) dayHeight else rowsHeight

			val animator = ValueAnimator.ofInt(oldHeight, newHeight)
			animator.addUpdateListener {
				val params = binding.exThreeCalendar.layoutParams
				params.height = it.animatedValue as Int
				binding.exThreeCalendar.layoutParams = params
			}
			animator.addListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animator: Animator) {
					if (!onMonthToWeek) {
						binding.exThreeCalendar.inDateStyle = InDateStyle.ALL_MONTHS
						binding.exThreeCalendar.maxRowCount = 6
						binding.exThreeCalendar.hasBoundaries = true
					}
					val rotation = if (isExpanded) 0F else 180F
					binding.exThreeCalendarChange.animate().setDuration(300).rotation(rotation).start()
					isExpanded = !isExpanded
				}

				override fun onAnimationEnd(animator: Animator) {
				}

				override fun onAnimationCancel(animator: Animator) {
				}

				override fun onAnimationRepeat(animator: Animator) {
				}
			})
			animator.addListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animator: Animator) {
				}

				override fun onAnimationEnd(animator: Animator) {
					if (onMonthToWeek) {
						binding.exThreeCalendar.inDateStyle = InDateStyle.FIRST_MONTH
						binding.exThreeCalendar.maxRowCount = 1
						binding.exThreeCalendar.hasBoundaries = false
					}
					if (onMonthToWeek) {
						val selection = selectedDate
						if (currentCalendarMonthSelectedIsDisplayed && selection != null) {
							binding.exThreeCalendar.scrollToDate(selection)
						} else {
							binding.exThreeCalendar.scrollToDate(firstDate)
						}
					} else {
						if (firstDate.yearMonth == lastDate.yearMonth) {
							binding.exThreeCalendar.scrollToMonth(firstDate.yearMonth)
						} else {
							val endOfMonth = firstDate.yearMonth.next.coerceAtMost(endMonth)
							binding.exThreeCalendar.scrollToMonth(endOfMonth)
						}
					}
				}

				override fun onAnimationCancel(animator: Animator) {
				}

				override fun onAnimationRepeat(animator: Animator) {
				}
			})

			animator.duration = 250
			animator.start()
		}

	}

	private fun selectDate(date: LocalDate, scroll: Boolean = true) {
		val previousSelection = selectedDate
		selectedDate = date
		previousSelection?.let { binding.exThreeCalendar.notifyDateChanged(it) }
		binding.exThreeCalendar.notifyDateChanged(date)
		if (scroll) {
			updateAdapterForDate(date)
		}
	}

	private fun updateAdapterForDate(date: LocalDate) {
		val myCalendar = Calendar.getInstance()
		val dateVal = Date.from(date.atTime(LocalTime.of(8, 0)).atZone(ZoneId.systemDefault())
			.toInstant())

		myCalendar.time = dateVal
		wvContent.goToDate(myCalendar)
		showDate(myCalendar.timeInMillis)

	}

	inner class DayViewContainer(view: View) : ViewContainer(view) {
		lateinit var day: CalendarDay // Will be set when this container is bound.
		val binding = CalendarDayBinding.bind(view)
		val textView = binding.exThreeDayText
		val dotView = binding.exThreeDotView

		init {
			view.setOnClickListener {
				if (day.owner == DayOwner.THIS_MONTH) {
					selectDate(day.date)

					if (day.date == nowDate) {
						wvContent.goToHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
					} else {
						val dateVal = Date.from(
							day.date.atTime(LocalTime.of(8, 0))
								.atZone(ZoneId.systemDefault()).toInstant()
						)
						val myCalTmp = Calendar.getInstance()
						myCalTmp.time = dateVal
						moveToHour(myCalTmp)
					}
				}
			}
		}
	}

	class MonthViewContainer(view: View) : ViewContainer(view) {
		val binding = CalendarDayLegendBinding.bind(view)
		val legendLayout = binding.legendLayout
	}

	private fun showDate(dateInMilli: Long) {
		binding.tvFullDate.text = io.galnovio.utils.time.DateUtils.formatedDatePlanner(requireContext(), Date(dateInMilli))
	}

	override fun onStart() {
		super.onStart()
		EventManager.registerEvent(this)
		viewModel.refreshContent(this, true)
	}

	private fun centerNow() {
		val hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
		io.galnovio.utils.Log.d(false, LOG_TAG, "centerNow hours : $hours")
		wvContent.goToHour(hours)
		wvContent.goToToday()
		binding.exThreeCalendar.scrollToDate(nowDate)
	}

	override fun onStop() {
		super.onStop()
		EventManager.unregisterEvent(this)
	}

	private fun onTimeSlotClicked(event: SimpleEvent) {
		val ts = event.timeslot
		val calendarId = ts.calendarId
		val slotId = ts.id
		if (calendarId != null) {
			val uriResult = TimeSlotDetailFragment.getDetailSlotParameter(
				calendarId,
				slotId,
			)
			io.galnovio.utils.Log.d(false, LOG_TAG, "onTimeSlotClicked=$uriResult")

			EventManager.sendDeeplinkingEvent(config.appId,
				config.projectId,
				sectionId,
				uriResult,
				-1L,
				null)
		}
	}

	override fun setStats(stats: AgendaListContract.Stats) {
		io.galnovio.utils.Log.d(false, LOG_TAG, "setStats : $stats")
	}

	override fun updateListTimeslot(tsList: List<Slot>) {
		io.galnovio.utils.Log.d(false, LOG_TAG, "updateListTimeslot : ${tsList.size}")
		timeslots = tsList
		for (ts in tsList) {
			val exTs = this.events.firstOrNull { it.timeslot.id == ts.id }
			if (exTs == null) {
				this.events.add(buildEvent(ts))

				val newDate = ts.startDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
				val dateValue = dateList[newDate.toString()]
				if (dateValue == null) {
					dateList[newDate.toString()] = 0
				} else {
					dateList[newDate.toString()] = dateValue + 1
				}
			}
		}

		wvContent.notifyDataSetChanged()
		binding.exThreeCalendar.notifyCalendarChanged()
	}

	private fun buildEvent(ts: Slot): SimpleEvent {
		return SimpleEvent(ts, false)
	}

	//region : FUNCTIONS
	private fun eventMatches(
		event: SimpleEvent,
		startDate: Calendar,
		endDate: Calendar
	): Boolean {
		val weekViewEvent =
			event.toWeekViewEvent()
		return startDate.isBefore(weekViewEvent.startTime)
			&& endDate.isAfter(weekViewEvent.endTime)
	}

	//endregion

	private var clBackEvent = -1

	private fun dateHaveEvent(day: CalendarDay): Boolean {
		return dateList[day.date.toString()] != null
	}

	internal fun changeMonth(month: YearMonth) {
		calendarCurrentMonth = month
		val title = if (month.year == CalendarUtil.today.year) {
			CalendarUtil.titleSameYearFormatter
		} else {
			CalendarUtil.titleFormatter
		}.format(month)
		binding.exThreeCalendarTitle.text = title.capitalize()
	}

	internal fun changeWeek(month: YearMonth, weekDays: List<List<CalendarDay>>) {
		val firstDate = weekDays.first().first().date
		val lastDate = weekDays.last().last().date
		calendarCurrentMonth = month
		if (firstDate.yearMonth == lastDate.yearMonth) {
			val newYearMonth = firstDate.yearMonth
			val title = if (newYearMonth.year == CalendarUtil.today.year) {
				CalendarUtil.titleSameYearFormatter.format(firstDate)
			} else {
				CalendarUtil.titleFormatter.format(firstDate)
			}
			binding.exThreeCalendarTitle.text = title.capitalize()
		} else {
			val startDate = if (firstDate.year == CalendarUtil.today.year)
				CalendarUtil.titleSameYearFormatter.format(firstDate) else CalendarUtil.titleFormatter.format(firstDate)

			val endDate = if (lastDate.year == CalendarUtil.today.year)
				CalendarUtil.titleSameYearFormatter.format(lastDate) else CalendarUtil.titleFormatter.format(lastDate)

			binding.exThreeCalendarTitle.text = "${startDate.capitalize()} - ${endDate.capitalize()}"
		}
	}

	override val requireContext: Context
		get() = requireContext()

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}
}
