/*
 * Draws a scrollable grid of day columns with an hour column on the left and a header row of day
 * labels. Timed event chips are placed in each column by their start and end minute. Scrolling
 * moves config's current origin. An x of 0 puts today in the first column, each day width further
 * left moves one day later, and y shifts the hours up within minOriginY and 0. onDraw fetches each
 * visible month from the month listener into the cache, gives chips rectangles in drawnChips, then
 * paints. Taps and presses are matched against the rectangles from the last draw. goToDate and
 * goToHour called before layout are held and replayed in onSizeChanged.
 */
package io.galnovio.planner.ui.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Days side by side, hours down the side: the events given by the month listener are drawn at
 * their time, beside the events they overlap. Scrolls by day horizontally and by hour vertically.
 */
public class WeekView<T> extends View {

    /**
     * Holds the scroll origin, sizes, paints and colors; the same instance is handed to both
     * drawers built in the constructor.
     */
    private final WeekViewConfigWrapper config;
    /**
     * Holds the fetched months and the chips per day; notifyDataSetChanged clears it.
     */
    private final WeekViewCache<T> cache = new WeekViewCache<>();
    private final EventChipDrawer<T> chipDrawer;
    private final AllDayEventsDrawer<T> allDayDrawer;
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;
    /**
     * Abbreviated weekday and day of month, such as "Tue 14" in an English locale, with the locale
     * fixed when the view is created.
     */
    private final SimpleDateFormat headerFormat = new SimpleDateFormat("EEE d", Locale.getDefault());

    /**
     * Chips that got a rectangle in the last onDraw: each day's timed chips, then its all-day
     * chips. chipAt searches it from the end.
     */
    private final List<EventChip<T>> drawnChips = new ArrayList<>();
    private OnMonthChangeListener<T> monthChangeListener;
    private OnEventClickListener<T> eventClickListener;
    private OnEventLongClickListener<T> eventLongClickListener;
    private OnDoubleTapListener doubleTapListener;
    private OnRangeChangeListener rangeChangeListener;
    private ScrollListener scrollListener;
    /**
     * minDate and maxDate are null for no limit and only bound horizontal scrolling, applied in
     * onOriginChanged.
     */
    private Calendar minDate;
    private Calendar maxDate;
    /**
     * The first day last reported to the scroll and range listeners; null until the first
     * onOriginChanged.
     */
    private Calendar firstVisibleDate;
    private Calendar pendingDate;
    private Integer pendingHour;
    /**
     * Direction of the current drag, fixed at its first onScroll: true for horizontal, null
     * between gestures.
     */
    private Boolean horizontalScroll;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // config is created before the two drawers because both take it.
        config = new WeekViewConfigWrapper(context);
        chipDrawer = new EventChipDrawer<>(context, config);
        allDayDrawer = new AllDayEventsDrawer<>(context, config, cache);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new Gestures());
    }

    // region listeners and moves

    public void setOnMonthChangeListener(OnMonthChangeListener<T> listener) {
        monthChangeListener = listener;
        // Clearing the cache makes the new listener be asked for every visible month on the next
        // draw.
        notifyDataSetChanged();
    }

    public void setOnEventClickListener(OnEventClickListener<T> listener) {
        eventClickListener = listener;
    }

    public void setOnEventLongClickListener(OnEventLongClickListener<T> listener) {
        eventLongClickListener = listener;
    }

    public void setOnDoubleTapListener(OnDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    public void setOnRangeChangeListener(OnRangeChangeListener listener) {
        rangeChangeListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Forgets the events fetched so far: the month listener is asked again for what is shown.
     */
    public void notifyDataSetChanged() {
        cache.clear();
        invalidate();
    }

    public void goToToday() {
        goToDate(Calendar.getInstance());
    }

    public void goToCurrentTime() {
        // Both steps wait for layout if the view has no size yet. At 14:35 this shows today with
        // the 14:00 line at the top.
        goToToday();
        goToHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    public void goToDate(Calendar date) {
        // Stops a running fling or snap so computeScroll does not overwrite the new origin.
        scroller.forceFinished(true);
        if (getWidth() == 0) {
            // Copied so later changes to the caller's Calendar do not move the pending target.
            pendingDate = CalendarExtensionsKt.copy(date);
            return;
        }
        // For a date 3 days after today with a 200 px column step, x becomes -600, so
        // drawingContext starts 3 days ahead. onOriginChanged then applies the date limits and
        // notifies listeners.
        config.getCurrentOrigin().x = -CalendarExtensionsKt.daysUntil(Calendar.getInstance(), date) * dayWidthWithGap();
        onOriginChanged();
    }

    public void goToHour(int hour) {
        if (getHeight() == 0) {
            pendingHour = hour;
            return;
        }
        // With hourHeight 60, hour 8 gives y = -480, which puts 08:00 at the top. Math.max keeps y
        // from going below minOriginY. This path does not go through onOriginChanged, so no
        // listener is told.
        config.getCurrentOrigin().y = Math.max(-config.getHourHeight() * hour, config.minOriginY(getHeight()));
        invalidate();
    }

    // endregion

    // region style

    public Typeface getTypeface() {
        return config.getTypeface();
    }

    public void setTypeface(Typeface typeface) {
        config.setTypeface(typeface);
        invalidate();
    }

    public int getNumberOfVisibleDays() {
        return config.getNumberOfVisibleDays();
    }

    public void setNumberOfVisibleDays(int days) {
        float oldDayWidth = dayWidthWithGap();
        // Keeps the same first day across the change. With a 300 px step and x at -900, firstDay
        // is 3; if the new step is 150, x becomes -450. Before layout the step is 0 and the origin
        // is left as is.
        float firstDay = oldDayWidth > 0 ? -config.getCurrentOrigin().x / oldDayWidth : 0f;
        config.setNumberOfVisibleDays(Math.max(1, days));
        if (oldDayWidth > 0) config.getCurrentOrigin().x = -firstDay * dayWidthWithGap();
        invalidate();
    }

    public float getHourHeight() {
        return config.getHourHeight();
    }

    public void setHourHeight(float height) {
        config.setHourHeight(height);
        invalidate();
    }

    public int getColumnGap() {
        return config.getColumnGap();
    }

    public void setColumnGap(int gap) {
        config.setColumnGap(gap);
        invalidate();
    }

    public int getHeaderRowPadding() {
        return config.getHeaderRowPadding();
    }

    public void setHeaderRowPadding(int padding) {
        config.setHeaderRowPadding(padding);
        invalidate();
    }

    public int getHourSeparatorStrokeWidth() {
        return config.getHourSeparatorStrokeWidth();
    }

    public void setHourSeparatorStrokeWidth(int width) {
        config.setHourSeparatorStrokeWidth(width);
        invalidate();
    }

    public int getNowLineStrokeWidth() {
        return config.getNowLineStrokeWidth();
    }

    public void setNowLineStrokeWidth(int width) {
        config.setNowLineStrokeWidth(width);
        invalidate();
    }

    public boolean getShowNowLine() {
        return config.getShowNowLine();
    }

    public void setShowNowLine(boolean show) {
        config.setShowNowLine(show);
        invalidate();
    }

    public boolean getShowNowLineDot() {
        return config.getShowNowLineDot();
    }

    public void setShowNowLineDot(boolean show) {
        config.setShowNowLineDot(show);
        invalidate();
    }

    public boolean getShowHourSeparators() {
        return config.getShowHourSeparators();
    }

    public void setShowHourSeparators(boolean show) {
        config.setShowHourSeparators(show);
        invalidate();
    }

    public boolean getHorizontalFlingEnabled() {
        return config.getHorizontalFlingEnabled();
    }

    public boolean isHorizontalFlingEnabled() {
        return config.getHorizontalFlingEnabled();
    }

    public void setHorizontalFlingEnabled(boolean enabled) {
        // No redraw is needed, because the flag is only read in onFling.
        config.setHorizontalFlingEnabled(enabled);
    }

    public Calendar getMinDate() {
        return minDate;
    }

    public void setMinDate(Calendar date) {
        // The new limit is not applied to the current position; it takes effect at the next
        // onOriginChanged, on scroll or goToDate.
        minDate = date;
        invalidate();
    }

    public Calendar getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(Calendar date) {
        maxDate = date;
        invalidate();
    }

    public int getTimeColumnTextColor() {
        return config.getTimeColumnTextColor();
    }

    public void setTimeColumnTextColor(int color) {
        config.setTimeColumnTextColor(color);
        invalidate();
    }

    public int getHeaderRowTextColor() {
        return config.getHeaderRowTextColor();
    }

    public void setHeaderRowTextColor(int color) {
        config.setHeaderRowTextColor(color);
        invalidate();
    }

    public int getHeaderRowBackgroundColor() {
        return config.getHeaderRowBackgroundColor();
    }

    public void setHeaderRowBackgroundColor(int color) {
        config.setHeaderRowBackgroundColor(color);
        invalidate();
    }

    public int getTodayHeaderTextColor() {
        return config.getTodayHeaderTextColor();
    }

    public void setTodayHeaderTextColor(int color) {
        config.setTodayHeaderTextColor(color);
        invalidate();
    }

    public int getTodayBackgroundColor() {
        return config.getTodayBackgroundColor();
    }

    public void setTodayBackgroundColor(int color) {
        config.setTodayBackgroundColor(color);
        invalidate();
    }

    public int getDayBackgroundColor() {
        return config.getDayBackgroundColor();
    }

    public void setDayBackgroundColor(int color) {
        config.setDayBackgroundColor(color);
        invalidate();
    }

    public int getHourSeparatorColor() {
        return config.getHourSeparatorColor();
    }

    public void setHourSeparatorColor(int color) {
        config.setHourSeparatorColor(color);
        invalidate();
    }

    public int getNowLineColor() {
        return config.getNowLineColor();
    }

    public void setNowLineColor(int color) {
        config.setNowLineColor(color);
        invalidate();
    }

    public int getNowLineDotColor() {
        return config.getNowLineDotColor();
    }

    public void setNowLineDotColor(int color) {
        config.setNowLineDotColor(color);
        invalidate();
    }

    public int getDefaultEventColor() {
        return config.getDefaultEventColor();
    }

    public void setDefaultEventColor(int color) {
        config.setDefaultEventColor(color);
        invalidate();
    }

    public int getDefaultEventTextColor() {
        return config.getDefaultEventTextColor();
    }

    public void setDefaultEventTextColor(int color) {
        config.setDefaultEventTextColor(color);
        invalidate();
    }

    // endregion

    // region layout and drawing

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each pending value is cleared before being replayed. A call that still finds no size
        // stores it again, for example a zero height with a nonzero width.
        if (pendingDate != null) {
            Calendar date = pendingDate;
            pendingDate = null;
            goToDate(date);
        }
        if (pendingHour != null) {
            int hour = pendingHour;
            pendingHour = null;
            goToHour(hour);
        }
    }

    /**
     * Distance from the start of one day column to the next; 0 before layout, which the callers
     * check.
     */
    private float dayWidthWithGap() {
        return config.widthPerDay(getWidth()) + config.getColumnGap();
    }

    /**
     * The days in view, from the first one (partly) visible, for the current scroll position.
     */
    private DrawingContext drawingContext() {
        float dayWidth = dayWidthWithGap();
        // Whole days scrolled past today. With x at -450 and a 200 px step, -x/step is 2.25, so
        // leftDays is 2, and startPixel is the time column width plus -450 plus 400. The third day
        // therefore starts 50 px under the time column. Floor also handles positive x, where 0.5
        // days earlier gives -1.
        int leftDays = dayWidth > 0 ? (int) Math.floor(-config.getCurrentOrigin().x / dayWidth) : 0;
        float startPixel = config.getTimeColumnWidth() + config.getCurrentOrigin().x + leftDays * dayWidth;
        List<Calendar> days = new ArrayList<>();
        Calendar day = CalendarExtensionsKt.atStartOfDay(Calendar.getInstance());
        day.add(Calendar.DATE, leftDays);
        // The loop runs numberOfVisibleDays plus one times; the extra day covers the partly shown
        // column at the right edge.
        for (int i = 0; i <= config.getNumberOfVisibleDays(); i++) {
            days.add(CalendarExtensionsKt.copy(day));
            day.add(Calendar.DATE, 1);
        }
        return new DrawingContext(days, startPixel);
    }

    /**
     * Asks the month listener for the month of [day] when it was not fetched yet.
     */
    private void fetchMonthOf(Calendar day) {
        if (monthChangeListener == null) return;
        Calendar start = CalendarExtensionsKt.atStartOfDay(day);
        // The month key is the first of the month at midnight, and end is its last millisecond,
        // such as 31 March 23:59:59.999 for March.
        start.set(Calendar.DAY_OF_MONTH, 1);
        if (cache.hasMonth(start)) return;
        Calendar end = CalendarExtensionsKt.copy(start);
        end.add(Calendar.MONTH, 1);
        end.add(Calendar.MILLISECOND, -1);
        List<WeekViewEvent<T>> events = new ArrayList<>();
        // The listener gets a copy of start, so it cannot change the key passed to putMonth.
        for (WeekViewDisplayable<T> displayable : monthChangeListener.onMonthChange(CalendarExtensionsKt.copy(start), end)) {
            events.add(displayable.toWeekViewEvent());
        }
        cache.putMonth(start, events);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DrawingContext context = drawingContext();
        float dayWidth = config.widthPerDay(getWidth());
        int gap = config.getColumnGap();
        Paint paint = config.getFillPaint();
        float originY = config.getCurrentOrigin().y;

        // Rebuilt on every frame, so hit tests always use this frame's rectangles.
        drawnChips.clear();
        cache.clearAllDayEventLayouts();
        boolean hasAllDay = false;
        // First pass: every visible month is fetched before any chip is read, and any all-day chip
        // on a visible day switches the all-day row on.
        for (Calendar day : context.getDateRange()) {
            fetchMonthOf(day);
            hasAllDay |= !cache.chipsOn(day, true).isEmpty();
        }
        // Two text lines plus padding above and below, so text size 30 and padding 8 give 76; the
        // row is 0 when no visible day has all-day chips. It is set before getTotalHeaderHeight is
        // read below.
        config.setAllDayRowHeight(hasAllDay ? config.getEventTextPaint().getTextSize() * 2 + config.getEventPadding() * 2 : 0f);
        float top = config.getTotalHeaderHeight();

        List<Calendar> range = context.getDateRange();
        for (int i = 0; i < range.size(); i++) {
            Calendar day = range.get(i);
            float left = context.startPixelOf(i, dayWidth, gap);
            paint.setColor(CalendarExtensionsKt.isToday(day) ? config.getTodayBackgroundColor() : config.getDayBackgroundColor());
            // Day backgrounds are painted before the clip below, so columns slid under the time
            // column are later covered by its background at the end of onDraw.
            canvas.drawRect(left, top, left + dayWidth, getHeight(), paint);
            for (EventChip<T> chip : cache.chipsOn(day, false)) {
                WeekViewEvent<T> event = chip.getEvent();
                // Y comes from minutes since this day's midnight. With top 100, origin -300 and
                // hourHeight 60, a 09:30 start gives 100 - 300 + 570 = 370.
                float startY = top + originY + config.getHourHeight() * minutesOfDay(event.getStartTime(), day) / 60f;
                float endY = top + originY + config.getHourHeight() * minutesOfDay(event.getEndTime(), day) / 60f;
                float chipLeft = left + chip.getLeft() * dayWidth;
                // left and width are fractions of the column. With left 0.5, width 0.5 and a 200
                // px column, the chip spans from 100 to 199 px into it; the -1 leaves a pixel
                // between neighbouring chips.
                chip.setRect(new RectF(chipLeft, startY, chipLeft + chip.getWidth() * dayWidth - 1, endY));
                drawnChips.add(chip);
            }
            for (EventChip<T> chip : cache.chipsOn(day, true)) {
                float chipLeft = left + chip.getLeft() * dayWidth;
                // All-day chips span from the header height down to top, the band under the day
                // labels. Their text layouts go into the cache's all-day map, which was emptied at
                // the start of the frame.
                chip.setRect(new RectF(chipLeft, config.getHeaderHeight(), chipLeft + chip.getWidth() * dayWidth - 1, top));
                drawnChips.add(chip);
                android.text.StaticLayout layout = chipDrawer.textLayout(chip);
                if (layout != null) cache.getAllDayEventLayouts().put(chip, layout);
            }
        }

        canvas.save();
        // The clip keeps hour lines, timed chips and the now line inside the grid, right of the
        // time column and below the header.
        canvas.clipRect(config.getTimeColumnWidth(), top, getWidth(), getHeight());
        if (config.getShowHourSeparators()) {
            paint.setColor(config.getHourSeparatorColor());
            paint.setStrokeWidth(config.getHourSeparatorStrokeWidth());
            // Lines run at hours 1 to 23 only, with none at midnight.
            for (int hour = 1; hour < 24; hour++) {
                float y = top + originY + config.getHourHeight() * hour;
                canvas.drawLine(config.getTimeColumnWidth(), y, getWidth(), y, paint);
            }
        }
        for (EventChip<T> chip : drawnChips) {
            // All-day chips are skipped here; above they only got rectangles and text layouts.
            if (!chip.getEvent().isAllDay()) chipDrawer.draw(chip, canvas, null);
        }
        drawNowLine(canvas, context, dayWidth, top);
        canvas.restore();

        paint.setColor(config.getHeaderRowBackgroundColor());
        // The header background is painted after the grid, so the header sits over everything;
        // then the all-day drawer and the day labels are drawn on it.
        canvas.drawRect(0, 0, getWidth(), top, paint);
        allDayDrawer.draw(context, canvas);
        Paint text = config.getTextPaint();
        for (int i = 0; i < range.size(); i++) {
            Calendar day = range.get(i);
            text.setColor(CalendarExtensionsKt.isToday(day) ? config.getTodayHeaderTextColor() : config.getHeaderRowTextColor());
            canvas.drawText(headerFormat.format(day.getTime()), context.startPixelOf(i, dayWidth, gap) + config.getEventPadding(),
                    config.getHeaderRowPadding() + text.getTextSize(), text);
        }
        paint.setColor(config.getHeaderRowBackgroundColor());
        // The time column background covers the day backgrounds that were drawn unclipped under
        // it.
        canvas.drawRect(0, top, config.getTimeColumnWidth(), getHeight(), paint);
        text.setColor(config.getTimeColumnTextColor());
        for (int hour = 1; hour < 24; hour++) {
            float y = top + originY + config.getHourHeight() * hour;
            // Labels at or above top are skipped so they never show under the header. Adding a
            // third of the text size lowers the baseline near the line, giving for example
            // "07:00".
            if (y > top) canvas.drawText(String.format(Locale.getDefault(), "%02d:00", hour), config.getEventPadding(), y + text.getTextSize() / 3, text);
        }
    }

    /**
     * Draws across the column of each visible day that is today. The dot sits on the column's left
     * edge with a radius of 2.5 strokes, so a stroke of 2 gives 5.
     */
    private void drawNowLine(Canvas canvas, DrawingContext context, float dayWidth, float top) {
        if (!config.getShowNowLine()) return;
        Calendar now = Calendar.getInstance();
        List<Calendar> range = context.getDateRange();
        for (int i = 0; i < range.size(); i++) {
            if (!CalendarExtensionsKt.isSameDate(range.get(i), now)) continue;
            float left = context.startPixelOf(i, dayWidth, config.getColumnGap());
            float y = top + config.getCurrentOrigin().y + config.getHourHeight() * minutesOfDay(now, range.get(i)) / 60f;
            Paint paint = config.getFillPaint();
            paint.setColor(config.getNowLineColor());
            paint.setStrokeWidth(config.getNowLineStrokeWidth());
            canvas.drawLine(left, y, left + dayWidth, y, paint);
            if (config.getShowNowLineDot()) {
                paint.setColor(config.getNowLineDotColor());
                canvas.drawCircle(left, y, config.getNowLineStrokeWidth() * 2.5f, paint);
            }
        }
    }

    /**
     * Minutes from the day's midnight, with fractions kept. The result is negative for earlier
     * days and above 1440 for later ones; 13:45 gives 825.
     */
    private static float minutesOfDay(Calendar time, Calendar day) {
        return (time.getTimeInMillis() - CalendarExtensionsKt.atStartOfDay(day).getTimeInMillis()) / 60000f;
    }

    // endregion

    // region touch

    /**
     * Keeps the scroll within the min and max dates and the day's hours, then tells the listeners
     * when the first visible day changed.
     */
    private void onOriginChanged() {
        float dayWidth = dayWidthWithGap();
        if (dayWidth > 0) {
            Calendar today = Calendar.getInstance();
            if (maxDate != null) {
                // lastStart is the first-day offset that puts maxDate in the last visible column.
                // maxDate 10 days ahead with 3 visible days gives 8, so x stays at or above -8
                // steps.
                int lastStart = CalendarExtensionsKt.daysUntil(today, maxDate) - config.getNumberOfVisibleDays() + 1;
                config.getCurrentOrigin().x = Math.max(config.getCurrentOrigin().x, -lastStart * dayWidth);
            }
            if (minDate != null) {
                // x stays at or below the offset of minDate, so 5 days back allows at most +5
                // steps. minDate is applied second, so it wins when the two limits conflict.
                config.getCurrentOrigin().x = Math.min(config.getCurrentOrigin().x, -CalendarExtensionsKt.daysUntil(today, minDate) * dayWidth);
            }
        }
        float y = config.getCurrentOrigin().y;
        // y is kept between minOriginY and 0; at 0, midnight is at the top.
        config.getCurrentOrigin().y = Math.min(0f, Math.max(y, config.minOriginY(getHeight())));
        // The first visible day is read from the clamped origin. Listeners only hear of it when
        // the date changes, and they get copies. last is first plus the visible count minus one,
        // leaving out the extra partial column.
        Calendar first = drawingContext().getDateRange().get(0);
        if (firstVisibleDate == null || !CalendarExtensionsKt.isSameDate(first, firstVisibleDate)) {
            firstVisibleDate = first;
            if (scrollListener != null) scrollListener.onFirstVisibleDateChanged(CalendarExtensionsKt.copy(first));
            if (rangeChangeListener != null) {
                Calendar last = CalendarExtensionsKt.copy(first);
                last.add(Calendar.DATE, config.getNumberOfVisibleDays() - 1);
                rangeChangeListener.onRangeChanged(CalendarExtensionsKt.copy(first), last);
            }
        }
        invalidate();
    }

    private EventChip<T> chipAt(float x, float y) {
        // Searched from the end, so the chip added last wins where rectangles overlap; null before
        // any draw or when nothing is hit.
        for (int i = drawnChips.size() - 1; i >= 0; i--) {
            if (drawnChips.get(i).isHit(x, y)) return drawnChips.get(i);
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first, so a fling on this ACTION_UP has already started the scroller,
        // and the check below then does not snap a second time.
        boolean handled = gestureDetector.onTouchEvent(event);
        // A horizontal drag released without a fling snaps to the nearest day.
        if (event.getAction() == MotionEvent.ACTION_UP && Boolean.TRUE.equals(horizontalScroll) && scroller.isFinished()) {
            snapToDay(0);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            horizontalScroll = null;
        }
        return handled || super.onTouchEvent(event);
    }

    /**
     * Only the sign of velocity is used. Negative rounds up to the next day, positive rounds down,
     * and zero rounds to the nearest. With x at -450 and a 200 px step, days is 2.25: rounding
     * gives 2 and dx 50, while a negative velocity gives 3 and dx -150. The scroll lasts 250 ms
     * and keeps y.
     */
    private void snapToDay(float velocity) {
        float dayWidth = dayWidthWithGap();
        if (dayWidth <= 0) return;
        float x = config.getCurrentOrigin().x;
        double days = -x / dayWidth;
        long target = velocity < 0 ? (long) Math.ceil(days) : velocity > 0 ? (long) Math.floor(days) : Math.round(days);
        int dx = (int) (-target * dayWidth - x);
        scroller.startScroll((int) x, (int) config.getCurrentOrigin().y, dx, 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each animation frame copies the scroller's position into the origin, then
        // onOriginChanged clamps it and notifies listeners.
        if (scroller.computeScrollOffset()) {
            config.getCurrentOrigin().x = scroller.getCurrX();
            config.getCurrentOrigin().y = scroller.getCurrY();
            onOriginChanged();
            postInvalidateOnAnimation();
        }
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Touching stops any running animation. Returning true lets the detector keep
            // reporting the rest of this gesture.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The direction is fixed by the first move's larger distance; 12 px across and 5 px
            // down make the whole drag horizontal. Subtracting the distance moves the content with
            // the finger.
            if (horizontalScroll == null) horizontalScroll = Math.abs(distanceX) > Math.abs(distanceY);
            if (horizontalScroll) {
                config.getCurrentOrigin().x -= distanceX;
            } else {
                config.getCurrentOrigin().y -= distanceY;
            }
            onOriginChanged();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (Boolean.TRUE.equals(horizontalScroll)) {
                // A horizontal fling always ends on a day boundary; with fling disabled it snaps
                // to the nearest one.
                if (config.getHorizontalFlingEnabled()) snapToDay(velocityX);
                else snapToDay(0);
            } else {
                // Minimum and maximum x are both the current x, so only y moves, within minOriginY
                // and 0.
                scroller.fling((int) config.getCurrentOrigin().x, (int) config.getCurrentOrigin().y, 0, (int) velocityY,
                        (int) config.getCurrentOrigin().x, (int) config.getCurrentOrigin().x, (int) config.minOriginY(getHeight()), 0);
                postInvalidateOnAnimation();
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            EventChip<T> chip = chipAt(e.getX(), e.getY());
            if (chip == null || eventClickListener == null) return false;
            // The listener gets the data of the chip's original event and the rectangle from the
            // last draw.
            eventClickListener.onEventClick(chip.getOriginalEvent().getData(), chip.getRect());
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            EventChip<T> chip = chipAt(e.getX(), e.getY());
            if (chip != null && eventLongClickListener != null) {
                eventLongClickListener.onEventLongClick(chip.getOriginalEvent().getData(), chip.getRect());
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleTapListener == null) return false;
            DrawingContext context = drawingContext();
            // The column comes from x past startPixel, clamped to the visible days, and the
            // minutes come from y under the header. With startPixel 40, a 200 px step and x at
            // 500, the index is 2. With y 400, header 100, origin -300 and hourHeight 60, 600
            // minutes are added, giving 10:00 on that day.
            int index = (int) Math.floor((e.getX() - context.getStartPixel()) / dayWidthWithGap());
            Calendar time = CalendarExtensionsKt.copy(context.getDateRange().get(Math.max(0, Math.min(index, context.getDateRange().size() - 1))));
            time.add(Calendar.MINUTE, (int) ((e.getY() - config.getTotalHeaderHeight() - config.getCurrentOrigin().y) / config.getHourHeight() * 60));
            doubleTapListener.onDoubleTap(time);
            return true;
        }
    }

    // endregion
}
