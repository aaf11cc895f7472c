/*
 * Renders a quick-launch entry as a card in a FastAdapter list. Each bind styles the card with the
 * shared elevation and radius, sizes it through the item, then shows an action preview or hides
 * the title. The preview uses, in priority order, a downloaded picture, an icon or a plain section
 * color, and sets a click that starts the action. Picture downloads run in a coroutine scope owned
 * by the item on the main dispatcher. The tracked job is cancelled on unbind or on the next
 * download.
 */
package io.galnovio.core.fragment.dashboard.flow.item

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.databinding.ItemGenericActionBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnumLayoutPosition
import io.galnovio.domain.enums.MediaAspect
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.utils.Log
import io.galnovio.utils.extensions.dpToPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class GenericActionItem : AbstractBindingItem<ItemGenericActionBinding>() {

    companion object {
        private val LOG_TAG = GenericActionItem::class.java.simpleName
    }

    private val fontHandler = Injection.provideFontHandler()
    private val elevation = StylesUtils.getElevation()
    private val radius: Float = StylesUtils.getRadius()
    /**
     * When null, bindView only styles the card, sets padding and hides the title; no sizing,
     * preview or click listener is applied.
     */
    var item: ItemQuickLaunch? = null
    var margin: Int = 0
    var section: Section? = null
    var needBottomMargin: Boolean = false
    /**
     * Passed with margin to updateDimension on every bind that has an item.
     */
    var sizeOfView = 0

    /**
     * FastAdapter recycles views only between items reporting the same type id.
     */
    override val type: Int
        get() = R.id.item_generic_action

    internal val config = Injection.requireAppConfig()

    // Context Handlers
    private val parentJob = SupervisorJob()
    @Suppress("MemberVisibilityCanBePrivate")

    private val coroutineContext: CoroutineContext = Dispatchers.Main + parentJob

    /**
     * Main is required because the launched block writes to views after downloading. With
     * SupervisorJob, a failed download does not cancel the parent, so later launches still run.
     */
    private val baseViewHolderScope = CoroutineScope(coroutineContext)

    /**
     * Holds only the most recent download; older ones are cancelled before being replaced.
     */
    private var imageJob: Job? = null

    override fun createBinding(
            inflater: LayoutInflater, parent: ViewGroup?
    ): ItemGenericActionBinding {
        return ItemGenericActionBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemGenericActionBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        val layout = binding.root
        layout.cardElevation = elevation
        layout.maxCardElevation = elevation
        layout.radius = radius

        item?.let {
            it.updateDimension(layout, sizeOfView, margin)
        }

        // Recycled views may carry a previous background or listener. A new listener is set later
        // only when the item is clickable and has an action.
        binding.background.background = null
        binding.root.setOnClickListener(null)

        if (item?.action != null) {
            managePreviewActionGen(binding)
        } else {
            binding.titleLayout.hide()
        }

        if (needBottomMargin) {
            // Padding is added when needed and reset to zero otherwise, so a recycled view does
            // not keep a previous bottom margin.
            binding.root.setPadding(0, 0, 0, 25.dpToPx())
        } else {
            binding.root.setPadding(0, 0, 0, 0)
        }

        fontHandler.applyFont(binding.title)
    }

    /**
     * Cancelling here stops a pending download from drawing into a view that has since been bound
     * to another item.
     */
    override fun unbindView(binding: ItemGenericActionBinding) {
        super.unbindView(binding)
        imageJob?.cancel()
        imageJob = null
    }

    /**
     * ITEM MNG
     */
    private fun managePreviewActionGen(
            binding: ItemGenericActionBinding
    ) {
        val d = false
        val context = binding.root.context
        Log.d(d, LOG_TAG, "cas6 : c'est une action générique")

        // True only when the item's notClickable flag is false; a null
        // item or null flag yields false, so no click listener is set.
        val clickable = item?.notClickable?.not() ?: false
        // The whole action object is kept for its title, while only its inner action field is
        // passed to startAction.
        val gamo = item?.action
        val picture = item?.picture
        val icon: String? = item?.icon

        val backColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_BACK)

        if (clickable) {
            if (gamo != null) {
                binding.root.setOnClickListener {
                    GenericActionManager.startAction(it.context, config.appId, gamo.action)
                }
            }
        }

        if (picture != null) {
            // A picture card keeps its elevation only when the title is visible; otherwise it lies
            // flat at 0f.
            binding.root.cardElevation = if (item?.titleIsVisible() == true) elevation else 0f
            binding.root.maxCardElevation = if (item?.titleIsVisible() == true) elevation else 0f
            // The download runs in a scope owned by this item; its job is cancelled when the
            // view is unbound or rebound.
            imageJob?.cancel()
            // The context is captured at bind time, and the result is cast to Bitmap before
            // wrapping it in a drawable.
            imageJob = baseViewHolderScope.launch {
                val resources: Resources = context.resources
                val bitmapDrawable = BitmapDrawable(
                        resources,
                        ImageProvider.downloadImage(config, context, picture) as Bitmap
                )
                binding.background.setImageViewAspect(
                        bitmapDrawable,
                        EnumLayoutPosition.CENTER,
                        MediaAspect.FILL
                )
                binding.background.container.show()
            }
        } else if (icon != null) {
            // An icon is used only when there is no picture; setIcon also receives the title view.
            binding.background.container.setIcon(
                    icon,
                    binding.title,
                    config
            )
        } else {
            // With neither picture nor icon, the badge is hidden and the section's quick-launch
            // background color fills the card.
            Log.d(d, LOG_TAG, "cas6c : y'a rien à afficher")
            binding.badge.hide()
            binding.background.setBackgroundColor(backColor)
        }

        // Both conditions are required. For example, a visible title with an empty action title
        // still clears the text and hides the layout, so recycled text never lingers.
        if (item?.titleIsVisible() == true && gamo?.title?.isNotEmpty() == true) {
            binding.title.text = gamo.title
            binding.titleLayout.show()
        } else {
            binding.title.text = ""
            binding.titleLayout.hide()
        }
    }

}
