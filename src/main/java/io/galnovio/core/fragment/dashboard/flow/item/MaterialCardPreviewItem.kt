/*
 * Shows one content entry as a card in a FastAdapter list. createBinding inflates the layout.
 * bindView styles the card from section, sizes it from sizeOfView, then fills the header image,
 * title, subtitle, date and a place line from item. section, item, sizeOfView and listener are
 * only read inside bindView, so they must be assigned before the adapter binds the item. The place
 * line runs the item's first titled action if there is one. Otherwise it shows free text, and its
 * "srn" placeholders can become a deeplink into a linked PELLATRO section, with listener's help.
 */
package io.galnovio.core.fragment.dashboard.flow.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.databinding.ItemMaterialCardPreviewBinding
import io.galnovio.core.fragment.dashboard.flow.FlowInterface
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.genericui.bottombar.utils.Utils
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.stepper.internal.util.TintUtil
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.time.DateUtils
import java.util.Date
import java.util.Locale

class MaterialCardPreviewItem :
    AbstractBindingItem<ItemMaterialCardPreviewBinding>() {

    /**
     * FastAdapter uses this id to tell view types apart, so it must stay unique among item types.
     */
    override val type: Int
        get() = R.id.item_material_card_preview

    var section: Section? = null
    var item: CommonSwContent? = null
    /**
     * Available width used to size the card; null skips resizing.
     */
    var sizeOfView :Int? = 0

    var listener: FlowInterface? = null

    /**
     * Both collaborators are fetched from Injection once, when the item is constructed, not on
     * each bind.
     */
    private val fontHandler = Injection.provideFontHandler()
    private val qda = Injection.provideQuickDataAccess()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemMaterialCardPreviewBinding {
        return ItemMaterialCardPreviewBinding.inflate(inflater,parent,false)
    }

    override fun bindView(binding: ItemMaterialCardPreviewBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        binding.container.setBackgroundColor(
            StylesUtils.getGalnovioColor(
                section,
                ElementNameEnum.COLOR_GLOBAL_BACK
            )
        )

        binding.container.applySection(section)

        binding.title.applySection(section)

        binding.subtitle.applySection(section)

        binding.place.applySection(section)

        binding.iconPlace.applySection(section)

        binding.date.applySection(section)

        fontHandler.applyFont(binding.title)
        fontHandler.applyFont(binding.date)
        fontHandler.applyFont(binding.subtitle)
        fontHandler.applyFont(binding.place)

        // Card width is two thirds of the space left after a 16dp margin, using integer division.
        // For example, 1080px at density 3 gives (1080-48)*2/3 = 688px.
        sizeOfView?.let {
            with(binding.root.context){
                binding.card.updateLayoutParams<RecyclerView.LayoutParams> {
                    width = ((it - Utils.dp2px(this@with, 16f)) * 2) / 3
                }
            }

        }

        // With a null or invalid item, binding stops here. Only the colours, fonts and width are
        // applied; text, header and listeners keep whatever the view already had.
        item.let { data ->
            if (data == null || !data.isValid()) {
                return
            }
            //Style on card
            binding.card.radius = StylesUtils.getRadius()
            binding.card.elevation = StylesUtils.getElevation()

            data.header?.let { header ->
                Log.d(LOG_TAG,"header type = ${header.type}")
                // The header is shown only for an image type with a non-null url. Any other type,
                // or no header at all, hides it.
                if (MediaTypeEnum.IMAGE.value == header.type
                    && header.url != null)
                {

                    ImageProvider.getPrivate(
                        Injection.requireAppConfig(),
                        imageView = binding.header,
                        content = header
                    )
                    binding.header.show()
                } else {
                    binding.header.hide()
                }
            } ?: kotlin.run {
                binding.header.hide()
            }

            binding.title.text = data.title

            if (data.subtitle.isEmpty())
                binding.subtitle.hide()
            else {
                binding.subtitle.text = data.subtitle
                binding.subtitle.show()
            }

            // Uses publication, else modification, else creation, skipping zero values. A negative
            // pick also falls back to creation. For example, publication 0 and modification 50
            // give 50.
            val currentTimestamp: Long = when {
                data.publication != 0L -> data.publication
                data.modification != 0L -> data.modification
                else -> data.creation
            }.let { if (it <= 0) data.creation else it }
            // Timestamps are in seconds, so they are multiplied by 1000 for Date's milliseconds.
            // In the example, 50 becomes 50000ms.
            val date = Date(currentTimestamp * 1000)
            val dateString = DateUtils.formatedDateMonthReduceYear(date)
            binding.date.text = dateString

            // A titled first action takes priority over the free-text place; the place text and
            // the Pellatro deeplink are only used when no such action exists.
            data.actions?.firstOrNull()?.takeIf { it.title != null }?.let{
                binding.place.text = it.title
                binding.place.show()
                binding.iconPlace.show()
                // The click re-reads data.actions and always starts the first entry, not the
                // filtered one captured above.
                binding.place.setOnClickListener {v->
                    val actions = data.actions
                    if (actions != null && actions.size > 0)
                    {
                        //Take first action from flow
                        GenericActionManager.startAction(v.context,
                            Injection.requireAppConfig().appId, actions.first()?.action)
                    }
                    else{
                        Log.e(LOG_TAG,"Aucune action générique de défini")
                    }
                }
            } ?: kotlin.run {
                if(data.place.isNotBlank())
                {
                    var isDeeplinked = false
                    var idPellatro : String? = null
                    // Placeholders containing "srn" are Pellatro places and are removed from the text
                    binding.place.text = data.place.replace("\\$\\{.*?\\}".toRegex()){i ->
                        if (i.value.lowercase(Locale.getDefault()).contains("srn"))
                        {
                            isDeeplinked = true
                            // If several placeholders match, each call overwrites idPellatro, so
                            // the last one wins. A null listener, or missing properties, leaves it
                            // null.
                            idPellatro = listener?.setPlaceTextView(binding.place,i,data.place)?.properties?.pellatroPlace
                            ""
                        }
                        else{
                            i.value
                        }
                    }

                    // If in customisation section linked Pellatro section
                    val sectionLinked = section?.links?.mapNotNull { link -> qda.getSection(link.sectionId) }?.firstOrNull { sec -> sec?.let { SectionTypeEnum.PELLATRO.same(it.type) } ?: false}
                    // The deeplink listener is set only when a placeholder matched and a Pellatro
                    // section is linked; otherwise the place view has no click listener.
                    binding.place.setOnClickListener(null)
                    // Passing null to setOnClickListener does not reset clickability, so it is
                    // turned off explicitly. A later non-null listener makes the view clickable
                    // again.
                    binding.place.isClickable = false
                    if (isDeeplinked){
                        sectionLinked?.let {
                            binding.place.setOnClickListener {
                                // No event is sent when the placeholder produced no place id, even
                                // though a click listener is attached.
                                idPellatro?.let { idPlace ->
                                    EventManager.sendDeeplinkingEvent(Injection.requireAppConfig().appId,Injection.requireAppConfig().projectId,
                                        sectionLinked.id,
                                        idPlace,
                                        -1L,
                                        null)
                                }
                            }
                        }
                    }

                    binding.place.show()
                    // Only this fallback path sets the tinted pin icon; the action path shows the
                    // icon as it already is.
                    binding.iconPlace.setImageDrawable(
                        getTintIcon(
                            context = binding.root.context,
                            icon = R.drawable.ic_meet_me
                        )
                    )
                    binding.iconPlace.show()
                }
                else {
                    binding.place.hide()
                    binding.iconPlace.hide()
                }
            }

            // The click only acts when the section has an id; that id and false are handed to the
            // item's own manageClick.
            binding.root.setOnClickListener {
                section?.id?.let {
                    data.manageClick(
                        binding.root.context,
                        it,
                        false
                    )
                }
            }


        }

    }

    /**
     * Tints the given drawable with the section's item-introduction colour.
     */
    private fun getTintIcon(context: Context, icon: Int): Drawable? {
        val placeColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_INTRODUCTION)
        return TintUtil.tintDrawable(
            ContextCompat.getDrawable(context, icon),
            placeColor
        )
    }

    companion object {
        private val LOG_TAG: String = MaterialCardPreviewItem::class.java.simpleName
    }
}
