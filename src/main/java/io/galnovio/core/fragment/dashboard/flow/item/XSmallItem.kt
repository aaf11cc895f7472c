/*
 * Renders one quick-launch tile in a FastAdapter list: bindView sizes and styles the card, then
 * managePreviewXSmall picks the label, the click handler and the artwork. A non-null section takes
 * priority over the item's own icon and action. The artwork comes from the item's picture, else an
 * icon name, else a plain shape in the background color. Pictures and icons load through
 * ImageProvider callbacks, which hand bitmaps to displayOnImageView or displayOnShapeView. colorBg
 * is shared mutable state: the item's backgroundColor overwrites it during binding, and
 * displayOnShapeView reads whatever value it holds when its callback runs.
 */
package io.galnovio.core.fragment.dashboard.flow.item

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.ShapeHelper
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.addImageOnBg
import com.galnovio.utils.drawableToBitmap
import com.galnovio.utils.tintImage

import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.databinding.ItemXsmallBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnumShapeIcon
import io.galnovio.domain.user.UserBadges
import io.galnovio.genericui.MAStyle
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager

/**
 * bindView reads margin, sizeOfView, section, item and badges, so they must be set before the
 * adapter binds the item.
 */
class XSmallItem : AbstractBindingItem<ItemXsmallBinding>() {

    // Public var to set dimension
    var margin: Int = 0
    var sizeOfView: Int = 0
    var section: Section? = null

    /* PRIVATE COMMON VALUE */
    private val config: IConfig = Injection.requireAppConfig()
    private val fontHandler: FontHandler = Injection.provideFontHandler()
    /**
     * Both colors are computed once at construction, while section is still null, so setting
     * section afterwards does not change them.
     */
    private val colorIcon = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_ICON)
    /**
     * This is a var because managePreviewXSmall replaces it with the item's backgroundColor, and
     * the replaced value is what bindView applies on later binds of this instance.
     */
    private var colorBg = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_BACK)

    /* PUBLIC COMMON VALUE */
    var item: ItemQuickLaunch? = null
    var badges: UserBadges? = null

    /**
     * FastAdapter uses this id to tell view types apart, so it must differ from the ids of other
     * item classes in the same adapter.
     */
    override val type: Int
        get() = R.id.item_xsmall

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemXsmallBinding {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        return ItemXsmallBinding.inflate(inflater,parent,false)
    }

    override fun bindView(binding: ItemXsmallBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // With item null, the container's size and margins are not touched here and keep their
        // layout values.
        item?.let {
            it.updateDimension(binding.container, sizeOfView, margin)
        }
        binding.container.setBackgroundColor(colorBg)
        binding.container.elevation = StylesUtils.getElevation()
        binding.container.elevation = StylesUtils.getElevation()
        binding.container.radius = StylesUtils.getRadius()

        // This runs after the styling above, so an item backgroundColor applied inside it
        // overrides the color that was just set.
        managePreviewXSmall(binding, section)
        fontHandler.applyFont(binding.title)
    }

    private fun managePreviewXSmall(binding: ItemXsmallBinding, section: Section?) {
        Log.d(false, LOG_TAG, "cas0 : previewXS")
        // This is true only when item exists and notClickable is false. For example, notClickable
        // = false gives true, while a null item or a null notClickable gives false and no listener
        // is attached.
        val actionClickable = item?.notClickable?.let { !it } ?: false
        // The binding is reused between rows, so visibility and listeners left by a previous bind
        // are reset before the new ones are chosen.
        binding.elevationImage.hide()
        binding.elevationImage.setOnClickListener(null)
        binding.shapeLayout.setOnClickListener(null)
        binding.shapeImage.setShapeResId(ShapeHelper.getShape(MAStyle.getShape()))
        // Background colour before the item's own colour is applied; used for the plain shape
        val shapeColor = colorBg
        val picture: SimpleSwContent? = item?.picture
        val label: String?
        val iconName: String?
        if (section != null) {
            iconName = section.icon
            label = section.title
            // The listener goes on the view that will show the artwork: the picture view when a
            // picture exists, otherwise the shape layout.
            if (actionClickable) {
                if (picture != null) {
                    binding.elevationImage.setOnClickListener {
                        EventManager.sendDeeplinkingEvent(
                            config.appId,
                            config.projectId,
                            section.id,
                            -1L,
                            -1L
                        )
                    }
                } else {
                    binding.shapeLayout.setOnClickListener {
                        EventManager.sendDeeplinkingEvent(
                            config.appId,
                            config.projectId,
                            section.id,
                            -1L,
                            -1L
                        )
                    }
                }
            }
            // Badges are evaluated only for section tiles.
            binding.badge.showBadgeIfNeed(badges, section)
        } else {
            // Without a section, the item supplies the icon and its action supplies the label.
            // With no action, the label stays null and no click handler is attached.
            iconName = item?.icon
            val action = item?.action
            if (action != null) {
                label = action.title
                if (actionClickable) {
                    if (picture != null) {
                        binding.elevationImage.setOnClickListener {
                            GenericActionManager.startAction(
                                binding.root.context,
                                config.appId,
                                config.projectId,
                                action.action
                            )
                        }
                    } else {
                        binding.shapeLayout.setOnClickListener {
                            GenericActionManager.startAction(
                                binding.root.context,
                                config.appId,
                                config.projectId,
                                action.action
                            )
                        }
                    }
                }
            } else {
                label = null
            }
        }
        if (item?.backgroundColor != null) {
            // Color.parseColor throws on a string it cannot parse. The new value stays on this
            // instance and is applied to the container straight away.
            colorBg = Color.parseColor(item?.backgroundColor)
            binding.container.setBackgroundColor(colorBg)
        }
        //Affiche le titre de l'item
        if (item?.titleIsVisible() == true && label != null) {
            binding.title.text = label
            binding.title.show()
        } else {
            binding.title.hide()
        }
        // The picture callback shows elevationImage only when drawableToBitmap returns a bitmap.
        // Otherwise the view stays hidden from the reset at the start of this method.
        if (picture != null) {
            Log.d(
                false,
                LOG_TAG,
                "cas1 : previewXS : on affiche l'image de fond : " + picture.url
            )
            ImageProvider.getPrivate(config, binding.root.context, null, picture, object : ImageRequestListener<Drawable>() {
                override fun onResourceReady(resource: Drawable) {
                    super.onResourceReady(resource)
                    val bitmapProcessed = drawableToBitmap(resource)
                    bitmapProcessed?.let { displayOnImageView(binding, it) }
                }
            })
        } else if (iconName != null) {
            Log.d(
                false,
                LOG_TAG,
                "cas2 : previewXS : on affiche l'icone : $iconName"
            )
            ImageProvider.getPrivateIcon(config, binding.root.context, iconName, object : ImageRequestListener<Drawable>() {
                override fun onResourceReady(resource: Drawable) {
                    super.onResourceReady(resource)
                    val bitmapProcessed = drawableToBitmap(resource)
                    displayOnShapeView(binding,bitmapProcessed)
                }
            })
        } else {
            Log.d(
                false,
                LOG_TAG,
                "cas3 : previewXS : on affiche une forme de la couleur $shapeColor"
            )
            // No image is passed, and the same color is used for both background and icon, which
            // gives a solid shape.
            val imageProcessed = addImageOnBg(null, shapeColor, shapeColor, 255, false)
            binding.shapeImage.setImageBitmap(imageProcessed)
            binding.shapeImage.refreshDrawableState()
            binding.shapeImage.show()
            binding.shapeLayout.show()
        }
    }

    /**
     * Switches the tile to picture mode: it shows the full image and hides both shape views.
     */
    private fun displayOnImageView(binding: ItemXsmallBinding, bitmapProcessed: Bitmap) {
        binding.elevationImage.setImageBitmap(bitmapProcessed)
        binding.elevationImage.invalidate()
        binding.elevationImage.show()
        binding.shapeImage.hide()
        binding.shapeLayout.hide()
    }

    private fun displayOnShapeView(binding: ItemXsmallBinding, bitmapProcessed: Bitmap?) {
        bitmapProcessed?.let {
            // With no shape style, the icon is tinted and shown on its own. Otherwise it is drawn
            // over colorBg, which may already hold the item's backgroundColor.
            if (MAStyle.getShape() == EnumShapeIcon.NONE) {
                val tintedBitmap = tintImage(it, colorIcon)
                binding.image.setImageBitmap(tintedBitmap)
                binding.image.refreshDrawableState()
                binding.image.show()
                binding.shapeImage.hide()
            } else {
                val imageProcessed = addImageOnBg(it, colorBg, colorIcon, 255, false)
                binding.shapeImage.setImageBitmap(imageProcessed)
                binding.shapeImage.refreshDrawableState()
                binding.shapeImage.show()
                binding.image.hide()
            }
        }
        // The layout is shown even when the bitmap is null, in which case the image views keep
        // their previous content.
        binding.shapeLayout.show()
    }

    companion object {

        /**
         * The simple class name serves as the tag for every Log.d call in this class.
         */
        private val LOG_TAG = XSmallItem::class.java.getSimpleName()
    }



}
