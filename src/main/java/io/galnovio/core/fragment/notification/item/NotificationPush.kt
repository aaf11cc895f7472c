/*
 * Shows one push notification as a FastAdapter list row: its title, a relative date joined with
 * its message, bold text while unread, and a background that depends on selection. The
 * notificationPush builder creates an item and runs a block that sets push, section and the two
 * callbacks. bindView keeps the binding so that check can recolour the row later, and unbindView
 * clears it again. A tap calls onClickListener only while the row is not selected, then posts the
 * push's action as an event.
 */
package io.galnovio.core.fragment.notification.item

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemNotificationPushBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.event.model.GalnovioPush
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage
import io.galnovio.utils.time.DateUtils
import java.util.Date

fun notificationPush(block: NotificationPush.() -> Unit) : NotificationPush {
    val push = NotificationPush()
    push.block()
    return push
}

class NotificationPush : AbstractBindingItem<ItemNotificationPushBinding>() {

    //region Fields
    private var binding: ItemNotificationPushBinding? = null
    var push: GalnovioPush? = null
    var section: Section? = null
    var onCheckElementChange: () -> Unit = {}
    var onClickListener: () -> Unit = {}
    //endregion

    //region Injection
    private val fontHandler: FontHandler = Injection.provideFontHandler()
    //endregion

    //region Override
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemNotificationPushBinding {
        return ItemNotificationPushBinding.inflate(inflater, parent, false)
    }

    override val type: Int
        get() = R.id.item_notification_push

    override fun bindView(binding: ItemNotificationPushBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        this.binding = binding

        val context = binding.root.context

        // When push is null, no view of the row is set or given a click listener.
        push?.let {
            tag = it.pushId
            // Fall back to the reception date when the push carries no date
            val date = if(it.date != 0L) it.date else it.dateReceived
            val titleColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE)
            val introColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_INTRODUCTION)

            binding.title.apply {
                text = it.title
                setTextColor(titleColor)
                setReadStyle(this, it.read, context)
                fontHandler.applyFont(this)

            }

            binding.date.apply {
                // The formatted relative time of the chosen date and the push message fill the two
                // arguments of the string resource.
                text = context.resources.getString(R.string.notification_center_item_date, DateUtils.formatedTimeLeft(context.resources, Date(date)), it.message)
                setTextColor(introColor)
                setReadStyle(this, it.read, context)
                fontHandler.applyFont(this)

            }

            // Selection does not block the action: a selected row skips onClickListener but still
            // posts the action when one exists.
            binding.root.setOnClickListener { _ ->
                if(!isSelected) {
                    onClickListener()
                }
                it.action?.let { action ->
                    EventManager.postEvent(GenericActionMessage(action))
                }
            }

            // An alpha of 77 out of 255 gives the selected colour about 30% opacity.
            binding.root.setBackgroundColor(
                    if(isSelected) ColorUtils.setAlphaComponent(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_BACK_SELECTED), 77)
                    else StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TEXT_BACK)
            )
        }
    }

    override fun unbindView(binding: ItemNotificationPushBinding) {
        super.unbindView(binding)
        // The identity check makes sure a later unbind of an older binding does not clear the
        // binding that is current.
        if (this.binding === binding) {
            this.binding = null
        }
    }
    //endregion

    fun check(isChecked: Boolean) {
        // isSelected is set before the callback runs, so the callback sees the new state. When no
        // binding is held, the colour is applied on the next bindView instead.
        isSelected = isChecked
        onCheckElementChange()
        binding?.root?.setBackgroundColor(
                if(isChecked) ColorUtils.setAlphaComponent(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_BACK_SELECTED), 77)
                else StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TEXT_BACK)
        )
    }

    private fun setReadStyle(textView: TextView, read: Boolean, context: Context) {
        // The setTextAppearance(Context, int) overload is used below API 23, because the
        // single-argument form exists only from that level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (read) {
                textView.setTextAppearance(context, R.style.normalText)
            } else {
                textView.setTextAppearance(context, R.style.boldText)
            }
        } else {
            if (read) {
                textView.setTextAppearance(R.style.normalText)
            } else {
                textView.setTextAppearance(R.style.boldText)
            }
        }
    }

}
