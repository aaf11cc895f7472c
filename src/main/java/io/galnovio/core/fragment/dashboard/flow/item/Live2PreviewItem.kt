/*
 * A FastAdapter list item that shows one content entry as a small card with a title, a date line
 * and a place line with an icon, all colored from the section's styles. Building the item looks up
 * a resources repository from the first configured DS resource. The caller sets item, section,
 * listener and optionally sizeOfView, usually through live2PreviewItem, before the adapter calls
 * createBinding and then bindView. In the place text, placeholders whose text contains "srn" are
 * passed to the listener along with the place view.
 */
package io.galnovio.core.fragment.dashboard.flow.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.ColorUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemLive2PreviewBinding
import io.galnovio.core.fragment.dashboard.flow.FlowInterface
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.ds.resources.DSResources
import io.galnovio.ds.resources.IResourcesRepo
import io.galnovio.genericui.bottombar.utils.Utils
import io.galnovio.genericui.utils.makeInVisible
import io.galnovio.genericui.view.stepper.internal.util.TintUtil
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.ds.OldConverter
import io.galnovio.utils.Debug
import io.galnovio.utils.Log
import java.util.Locale

class Live2PreviewItem : AbstractBindingItem<ItemLive2PreviewBinding>() {
    var item: CommonSwContent? = null
    var listener: FlowInterface? = null
    var section: Section? = null
    /**
     * Width of the parent in pixels. When set, the card is half of it minus 16dp wide.
     */
    var sizeOfView: Int? = null
    private val fontHandler: FontHandler = Injection.provideFontHandler()
    /**
     * Stays null when there is no DS resource or the DS_RESOURCES module is not found.
     */
    private var resourceRepo: IResourcesRepo? = null

    override val type: Int
        get() = R.id.item_live_2_preview

    init {

        val resourceList = Injection.provideQuickDataAccess().dsResource
        // Only the first entry is used. A null or empty list skips the lookup entirely.
        val resource = if (resourceList?.isNotEmpty() == true) resourceList[0] else null

        if (resource != null) {
            val dsResources = DSModuleManager.getDS("DS_RESOURCES") as DSResources?
            val gson = Gson()
            val dsConfig = OldConverter.convert(gson, resource)

            resourceRepo = if (dsResources != null) {
                dsResources.getResourceRepo(dsConfig)
            } else {
                null
            }
            Log.d(
                Debug.DEBUG_PELLATRO,
                "UserViewViewModel",
                "refreshResourceManager resourceRepo = $resourceRepo"
            )
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemLive2PreviewBinding {
        return ItemLive2PreviewBinding.inflate(inflater, parent, false)
    }


    override fun bindView(binding: ItemLive2PreviewBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // When item is null, nothing is bound.
        val item = item ?: return

        val context = binding.root.context


        val pixelSeparatorColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_SEPARATOR)

        val grey = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_TEXT_SELECTED)

        val color = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TIMELINE_TEXT_BEGIN)

        binding.title.applySection(section)
        binding.subtitle.applySection(section)
        binding.place.applySection(section)

          sizeOfView?.let {
              val widthSize = it

              val params = binding.container.layoutParams as RecyclerView.LayoutParams
              // For example, 1080 px at density 3 gives (1080 - 48) / 2 = 516 px, so two cards and
              // the 16dp margin fit in one row.
              params.width = (widthSize - Utils.dp2px(context, 16f)) / 2
              params.height = Utils.dp2px(context, 100f)
              binding.container.layoutParams = params

          }

        binding.title.text = item.title

        var deal: String?
        // date de MàJ
        var dateRawToCal: Long = item.publication.takeIf { it > 0 } ?: item.modification.takeIf { it > 0 } ?: item.creation

        // The timestamps are in seconds and DateUtils expects milliseconds, so 1700000000 becomes
        // 1700000000000.
        dateRawToCal *= 1000

        // Affichage de l'heure seule si la date est aujourd'hui, sinon date numérique sans l'année et heure
        deal = if (DateUtils.isToday(dateRawToCal)) {
            DateUtils.formatDateTime(context, dateRawToCal, DateUtils.FORMAT_SHOW_TIME)
        } else {
            DateUtils.formatDateTime(
                context,
                dateRawToCal,
                DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_TIME
            )
        }

        binding.subtitle.text = deal

        // set l'adresse en manu
        val text = item.place
        if (!text.isNullOrBlank()) {
            // The lazy pattern matches each ${...} on its own, so "${a} ${b}" gives two matches
            // and not one that spans both.
            binding.place.text =
                text.replace("\\$\\{.*?\\}".toRegex()) { match: MatchResult ->
                    if (match.value.lowercase(Locale.getDefault()).contains("srn")) {
                        binding.place.makeInVisible()
                        listener?.setPlaceTextView(
                            binding.place,
                            match,
                            text,
                        )
                        ""
                    } else {
                        match.value
                    }
                }

            binding.iconPlace.setImageDrawable(
                getTintIcon(
                    context, R.drawable.ic_meet_me, color
                )
            )


        } else {
            // A null or blank place falls back to the subtitle. The icon is the same in both
            // branches.
            binding.place.text = item.subtitle
            binding.iconPlace.setImageDrawable(
                getTintIcon(
                    context, R.drawable.ic_meet_me, color
                )
            )
        }

        // Background

        val stateListDrawable = binding.container.background as StateListDrawable
        // These casts need the container background to be a StateListDrawable whose first two
        // children are GradientDrawables; otherwise a cast or index exception is thrown.
        val dc =
            stateListDrawable.constantState as DrawableContainer.DrawableContainerState
        val children = dc.children
        val stateNormal = children[0] as GradientDrawable
        val statePressed = children[1] as GradientDrawable
        stateNormal.setColor(grey)
        statePressed.setColor(grey)
        // Both states get a 1 px stroke. The normal state uses the separator color darkened by
        // 0.1, the pressed state uses it as is.
        stateNormal.setStroke(1, ColorUtils.darkenColor(pixelSeparatorColor, .1f))
        statePressed.setStroke(1, pixelSeparatorColor)


        binding.root.setOnClickListener {
            // A click does nothing when section or its id is null. It acts on the item captured at
            // bind time.
            section?.id?.let { it1 ->
                item.manageClick(
                    it.context,
                    it1,
                    false
                )
            }
        }

        fontHandler.applyFont(binding.title)
        fontHandler.applyFont(binding.subtitle)
        fontHandler.applyFont(binding.place)
    }

    /**
     * Loads the drawable resource and returns TintUtil's tinted result in the given color.
     */
    private fun getTintIcon(context: Context, icon: Int, color: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, icon)
        return TintUtil.tintDrawable(drawable, color)
    }
}

/**
 * Creates the item and runs the block on it to set its properties, e.g. live2PreviewItem { item =
 * content; section = s }.
 */
fun live2PreviewItem(block: Live2PreviewItem.() -> Unit): Live2PreviewItem {
    return Live2PreviewItem().apply(block)
}
