/*
 * Binds one event row in a news list and lets the user hand the event to a calendar app. Binding
 * colors the title, date, separator background, place button and calendar button from the
 * section's styles. It then builds an ACTION_EDIT calendar intent from the event's title and start
 * and end times and attaches it to the calendar button. The place button is shown only when place
 * is non-empty, and a set font handler is applied last to six text views. Fields are set in the
 * eventNews builder block before the adapter binds.
 */
package io.galnovio.core.fragment.news.item

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemEventNewsBinding
import io.galnovio.core.fragment.news.convertDate
import io.galnovio.core.fragment.news.convertToMillis
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Event
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show

class EventNewsItem : AbstractBindingItem<ItemEventNewsBinding>() {

    var event: Event? = null
    var section: Section? = null
    var fontHandler: FontHandler? = null

    /**
     * An empty string means there is no place, and bindView then hides the place button.
     */
    var place: String = ""

    override val type: Int
        get() = R.id.item_event_news

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemEventNewsBinding {
        return ItemEventNewsBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemEventNewsBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        // With a null event the title and date text are not set, but colors, buttons and the
        // calendar intent are still bound.
        event?.let { event ->

            val textColor =
                StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CONTENT_HTML_TEXT)

            binding.titleEvent.run {
                text = event.title
                setTextColor(textColor)
            }

            binding.dateEvent.run {
                text = binding.root.resources.convertDate(event.startDate, event.endDate)
                setTextColor(textColor)
            }
        }


        (binding.root.background as GradientDrawable).apply {
            // The root background is cast to GradientDrawable, so the layout must give it a shape
            // drawable or this cast throws ClassCastException.
            setColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_SEPARATOR))
        }

        val iconColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)

        binding.title.apply {
            setTextColor(iconColor)
        }


        if (place.isEmpty()) {
            binding.placeButton.hide()
        } else {
            binding.placeButton.show()

            binding.placeText.apply {
                setTextColor(iconColor)
            }

            binding.placeImage.setColorFilter(iconColor)

            (binding.placeButton.background as GradientDrawable).apply {
                setColor(Color.TRANSPARENT)
                // This draws a 2 pixel outline in the icon color over a transparent fill.
                setStroke(2, iconColor)
            }
        }

        binding.calendarText.apply {
            setTextColor(iconColor)
        }

        binding.calendarImage.setColorFilter(iconColor)

        (binding.calendarButton.background as GradientDrawable).apply {
            setColor(Color.TRANSPARENT)
            setStroke(2, iconColor)
        }

        // The intent is rebuilt on every bind, and with a null event its title and times are null
        // extras. The begin and end times come from convertToMillis, because the calendar extras
        // take epoch milliseconds.
        val intent = Intent(Intent.ACTION_EDIT).apply {
            type = "vnd.android.cursor.item/event"
            putExtra(Events.TITLE, event?.title)
            putExtra(
                CalendarContract.EXTRA_EVENT_BEGIN_TIME, event?.startDate?.convertToMillis()
            )
            putExtra(
                CalendarContract.EXTRA_EVENT_END_TIME, event?.endDate?.convertToMillis()
            )
            putExtra(Events.ALL_DAY, false)
        }

        // Each bind replaces the listener, so a recycled row launches the intent for the event it
        // currently shows.
        binding.calendarButton.setOnClickListener {
            try {
                binding.root.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No calendar app is available; the click does nothing.
            }
        }

        fontHandler?.let { fontHandler ->
            fontHandler.applyFont(binding.title)
            fontHandler.applyFont(binding.titleEvent)
            fontHandler.applyFont(binding.dateEvent)
            fontHandler.applyFont(binding.placeEvent)
            fontHandler.applyFont(binding.placeText)
            fontHandler.applyFont(binding.calendarText)
        }
    }
}

inline fun eventNews(block: EventNewsItem.() -> Unit): EventNewsItem {
    val item = EventNewsItem()
    item.block()
    return item
}
