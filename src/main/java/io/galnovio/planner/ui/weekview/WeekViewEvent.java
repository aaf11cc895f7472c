/*
 * Holds one event's fields, which code outside the class can set only through Builder, while
 * partOn clips an event to one day through a shallow copy. The event stands for itself when asked
 * for a WeekViewEvent. Its Style keeps colours as nullable Integers, so unset colours can be told
 * apart from set ones.
 */
package io.galnovio.planner.ui.weekview;

import androidx.annotation.NonNull;

import java.util.Calendar;

/**
 * One event of the week view: its time, texts and style, and the object it stands for.
 */
public class WeekViewEvent<T> implements WeekViewDisplayable<T> {

    private String id;
    private String title = "";
    private Calendar startTime;
    private Calendar endTime;
    private String location;
    private boolean allDay;
    /**
     * The default style has no colours set and the bar hidden.
     */
    private Style style = new Style();
    private T data;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public String getLocation() {
        return location;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public Style getStyle() {
        return style;
    }

    public T getData() {
        return data;
    }

    @NonNull
    @Override
    public WeekViewEvent<T> toWeekViewEvent() {
        // Returns the same instance, so changes made through either reference show in both.
        return this;
    }

    /**
     * The part of this event that falls on the day of [day], or null when it has none.
     */
    WeekViewEvent<T> partOn(Calendar day) {
        // The window runs from atStartOfDay(day) to a copy of it moved one date later.
        Calendar start = CalendarExtensionsKt.atStartOfDay(day);
        Calendar end = CalendarExtensionsKt.copy(start);
        end.add(Calendar.DATE, 1);
        // Half-open test: an event ending exactly at the window start, or starting exactly at its
        // end, has no part, and a null start or end throws NullPointerException. Example: an event
        // from 22:00 to 02:00 the next day, asked for the first day, gives 22:00 to midnight.
        if (!startTime.before(end) || !endTime.after(start)) return null;
        WeekViewEvent<T> part = copyOf();
        if (startTime.before(start)) part.startTime = start;
        if (endTime.after(end)) part.endTime = end;
        return part;
    }

    /**
     * Shallow: the copy shares the Calendar objects, style and data with this event, so partOn
     * swaps in other start or end objects rather than changing the shared ones.
     */
    private WeekViewEvent<T> copyOf() {
        WeekViewEvent<T> copy = new WeekViewEvent<>();
        copy.id = id;
        copy.title = title;
        copy.startTime = startTime;
        copy.endTime = endTime;
        copy.location = location;
        copy.allDay = allDay;
        copy.style = style;
        copy.data = data;
        return copy;
    }

    public static class Builder<T> {
        /**
         * One instance per builder: build returns it each time, and setters called afterwards
         * change the event already returned.
         */
        private final WeekViewEvent<T> event = new WeekViewEvent<>();

        public Builder() {
        }

        /**
         * The only way to set data; the no-argument builder leaves it null.
         */
        public Builder(T data) {
            event.data = data;
        }

        public Builder<T> setId(String id) {
            event.id = id;
            return this;
        }

        public Builder<T> setTitle(String title) {
            event.title = title;
            return this;
        }

        public Builder<T> setStartTime(Calendar startTime) {
            event.startTime = startTime;
            return this;
        }

        public Builder<T> setEndTime(Calendar endTime) {
            event.endTime = endTime;
            return this;
        }

        public Builder<T> setLocation(String location) {
            event.location = location;
            return this;
        }

        public Builder<T> setAllDay(boolean allDay) {
            event.allDay = allDay;
            return this;
        }

        public Builder<T> setStyle(Style style) {
            event.style = style;
            return this;
        }

        public WeekViewEvent<T> build() {
            return event;
        }
    }

    /**
     * Colours of an event; a null colour falls back to the view's default.
     */
    public static class Style {
        /**
         * Boxed, so a colour that is never set stays null.
         */
        private Integer backgroundColor;
        private Integer textColor;
        private boolean barVisible;
        private Integer barColor;

        public Integer getBackgroundColor() {
            return backgroundColor;
        }

        public Integer getTextColor() {
            return textColor;
        }

        public boolean isBarVisible() {
            return barVisible;
        }

        public Integer getBarColor() {
            return barColor;
        }

        public static class Builder {
            /**
             * As with the event builder, build always returns this one shared Style.
             */
            private final Style style = new Style();

            public Builder setBackgroundColor(int color) {
                style.backgroundColor = color;
                return this;
            }

            public Builder setTextColor(int color) {
                style.textColor = color;
                return this;
            }

            public Builder setBarVisible(boolean visible) {
                style.barVisible = visible;
                return this;
            }

            public Builder setBarColor(int color) {
                style.barColor = color;
                return this;
            }

            public Style build() {
                return style;
            }
        }
    }
}
