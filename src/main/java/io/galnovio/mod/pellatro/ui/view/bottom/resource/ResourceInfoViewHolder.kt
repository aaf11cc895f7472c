/*
 * Draws one resource row of item_info_resource, with a title from the row's label and an icon
 * chosen by the row's type. Colours come from the section given at construction. The separator
 * colour tints the icon's background drawable, and the navbar back colour tints the icon itself.
 * The row's id is stored as the view's tag. The font handler styles the title after everything
 * else is set.
 */
package io.galnovio.mod.pellatro.ui.view.bottom.resource

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.UIUtils
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.stepper.internal.util.TintUtil
import io.galnovio.mod.pellatro.R
import io.galnovio.utils.base.BaseViewHolder

class ResourceInfoViewHolder(parent: ViewGroup, var section: Section?) : BaseViewHolder<ResourceInfoRow>(parent, R.layout.item_info_resource) {

    private val titleInfoTextView: TextView = itemView.findViewById(R.id.tvTitleInfo)
    private val iconInfoImageView: ImageView = itemView.findViewById(R.id.ivIconInfo)

    override fun bind(item: ResourceInfoRow) {
        // The text is written in both branches, so a reused view never keeps the label of a row it
        // showed before.
        if (item.label.isBlank()) {
            titleInfoTextView.text = item.label
            titleInfoTextView.hide()
        } else {
            titleInfoTextView.text = item.label
            titleInfoTextView.show()
        }

        // The background is tinted again on every bind, so it always follows the current section's
        // separator colour.
        iconInfoImageView.background = TintUtil.tintDrawable(
            ResourcesCompat.getDrawable(itemView.context.resources, R.drawable.info_background_button, null),
            StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_SEPARATOR),
        )
        // An unknown type leaves -1 as the resource id, and no icon is then shown.
        val icResId = when(item.type) {
            "SCREEN_INTERACTIVE_32" -> R.drawable.ic_equipements_screen32interactive
            "SCREEN_INTERACTIVE_43" -> R.drawable.ic_equipements_screen43interactive
            "SCREEN_INTERACTIVE_55" -> R.drawable.ic_equipements_screen55interactive
            "SCREEN_INTERACTIVE_65" -> R.drawable.ic_equipements_screen65interactive
            "SCREEN_INTERACTIVE_75" -> R.drawable.ic_equipements_screen75interactive
            "SCREEN_NONINTERACTIVE_32" -> R.drawable.ic_equipements_screen32noninteractive
            "SCREEN_NONINTERACTIVE_43" -> R.drawable.ic_equipements_screen43noninteractive
            "SCREEN_NONINTERACTIVE_55" -> R.drawable.ic_equipements_screen55noninteractive
            "SCREEN_NONINTERACTIVE_65" -> R.drawable.ic_equipements_screen65noninteractive
            "SCREEN_NONINTERACTIVE_75" -> R.drawable.ic_equipements_screen75noninteractive
            "VIDEO_CONF" -> R.drawable.ic_videoconf
            "SCREEN" -> R.drawable.ic_interactive_screen
            "SEATS" -> R.drawable.ic_seats
            else -> -1
        }
        // A fully transparent colour falls back to white so the icon stays visible. For example,
        // 0x00FF0000 has alpha 0 and becomes white, while 0xFFFF0000 is kept.
        var iconColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_NAVBAR_BACK)
        if (Color.alpha(iconColor) == 0) {
            iconColor = Color.WHITE
        }
        // Setting null for an unknown type clears any icon left over from an earlier bind of this
        // holder.
        iconInfoImageView.setImageDrawable(
            if (icResId == -1) null else TintUtil.tintDrawable(
                ResourcesCompat.getDrawable(itemView.context.resources, icResId, null),
                iconColor,
            ),
        )
        // Five dp on every side, converted to this device's pixels, insets the icon within its
        // tinted background.
        val dpToPx = UIUtils.dpToPx(5f, itemView.resources)
        iconInfoImageView.setPadding(dpToPx, dpToPx, dpToPx, dpToPx)

        // The row's id is stored on the view so the view can be matched back to its resource.
        itemView.tag = item.id

        item.fontHandler.applyFont(titleInfoTextView)
    }

}
