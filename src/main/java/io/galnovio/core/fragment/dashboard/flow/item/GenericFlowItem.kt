package io.galnovio.core.fragment.dashboard.flow.item

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemGenericFlowBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.EnumLayoutPosition
import io.galnovio.domain.enums.MediaAspect
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.domain.user.UserBadges
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.extensions.dpToPx
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

fun genericFlowItem(block: GenericFlowItem.() -> Unit): GenericFlowItem = GenericFlowItem().apply(block)

class GenericFlowItem : AbstractBindingItem<ItemGenericFlowBinding>() {

    companion object {
        internal val LOG_TAG = GenericFlowItem::class.java.simpleName
    }

    private val fontHandler = Injection.provideFontHandler()

    private val parentJob: CompletableJob = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.Main + parentJob
    private val baseViewHolderScope = CoroutineScope(coroutineContext)
    private var imageJob: Job? = null

    var item: ItemQuickLaunch? = null

    var section: Section? = null

    var margin: Int = 0
    var sizeOfView: Int = 0

    var badges: UserBadges? = null

    private var elevation = StylesUtils.elevation
    private var radius = StylesUtils.radius

    internal val config: IConfig = Injection.requireAppConfig()

    var needBottomMargin = false

    /**
     * defines the type defining this item. must be unique. preferably an id
     */
    override val type: Int
        get() = R.id.item_generic_flow

    /**
     * For every item we need to override the createBinding method and need to return the Binding for this item.
     * In addition we get passed a LayoutInflater and a optional parent, when we want to inflate this layout from xml
     * and allow the inflate to attach it to the parent for us.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemGenericFlowBinding {
        return ItemGenericFlowBinding.inflate(inflater, parent, false)
    }

    override fun unbindView(binding: ItemGenericFlowBinding) {
        super.unbindView(binding)
        imageJob?.cancel()
        imageJob = null
    }

    /**
     * In order to have the `ViewBinding` in subclasses we need to implement this.
     * It always should pass the current viewBinding to the super.bindView to set the `_binding` correctly.
     * Especially important if the user wants to override the `unbindView` in a abstract base Item.
     *
     * !!For this reference to be accessible it always needs to be called before doing any operation which could need it!!
     * So make sure to call it always correctly, even when changing the signature!
     */
    override fun bindView(binding: ItemGenericFlowBinding, payloads: List<Any>) {
        // Must run first: the base class stores this binding, and later calls in this method may
        // read it.
        super.bindView(binding, payloads)

        val card = binding.card
        val item = this.item
        val section = this.section

        // Sizing is skipped when item is null, so the card keeps whatever size the recycled view
        // last had.
        item?.updateDimension(card, sizeOfView, margin)

        // Elevation and radius are reset on every bind because the picture and header branches
        // below may set elevation to 0 on a recycled card.
        card.cardElevation = elevation
        card.maxCardElevation = elevation
        card.radius = radius

        // Both image views start hidden so a recycled view never shows the previous item's
        // picture; only the branch that loads an image shows one again.
        binding.background.container.hide()
        val image = binding.image
        image.hide()
        val title = binding.title

        if (item?.titleIsVisible() == true) {
            title.text = section?.title
            binding.titleLayout.show()
            title.show()
        } else {
            title.text = null
            binding.titleLayout.hide()
            title.hide()
        }

        if (section != null) {
            binding.badge.showBadgeIfNeed(badges, section)
        }

        managePreviewDefault(binding)

        // Padding is set on every bind so a recycled view does not keep the 25dp bottom padding.
        if (needBottomMargin) {
            binding.root.setPadding(0, 0, 0, 25.dpToPx())
        } else {
            binding.root.setPadding(0, 0, 0, 0)
        }

        fontHandler.applyFont(title)
        fontHandler.applyFont(binding.date)
    }

    private fun managePreviewDefault(binding: ItemGenericFlowBinding) {
        val item = this.item

        // Clickable only when notClickable is explicitly false
        val isClickable = item?.notClickable?.not() ?: false

        val context = binding.root.context
        val card = binding.card
        val date = binding.date
        date.hide()

        val picture: SimpleSwContent? = item?.picture
        val pictureSection = section?.pictureHeaderUrl
        val icon = section?.icon
        // Header of the first content, or its content when that is an image
        val previewContent = if ((section?.contents?.size ?: 0) > 0) {
            val firstContent = section?.contents?.get(0)
            firstContent?.header
                ?:
            if (MediaTypeEnum.IMAGE.value.equals(firstContent?.content?.type)) {
                firstContent?.content
            } else null
        } else null

        // The first non-null source wins, in this order: the item picture, the section header
        // picture, the section icon, then the first content preview.
        when {
            picture != null -> {
                // With the title hidden, the picture fills the card, so elevation drops to 0.
                card.cardElevation = if (item?.titleIsVisible() == true) elevation else 0F
                card.maxCardElevation = if (item?.titleIsVisible() == true) elevation else 0F
                // The download runs in the item's scope on the main dispatcher; it is cancelled
                // when the view is unbound, so the result only reaches the view bound to this item.
                imageJob?.cancel()
                imageJob = baseViewHolderScope.launch {
                    val drawable = BitmapDrawable(
                            context.resources,
                            ImageProvider.downloadImage(
                                    config,
                                    context,
                                    picture
                            )
                    )
                    ensureActive()
                    binding.background.setImageViewAspect(drawable, EnumLayoutPosition.CENTER, MediaAspect.FILL)
                    binding.background.container.show()
                }
            }
            pictureSection != null -> {
                Log.d(false, LOG_TAG, "cas2 : image header de la section : ${pictureSection.url}")
                card.cardElevation = if (item?.titleIsVisible() == true) elevation else 0F
                card.maxCardElevation = if (item?.titleIsVisible() == true) elevation else 0F
                // Unlike the picture case, the result goes into the foreground image, and the
                // background container is hidden.
                ImageProvider.getPrivate(
                        config,
                        context,
                        null,
                        pictureSection,
                        object : ImageRequestListener<Drawable>() {
                            override fun onResourceReady(resource: Drawable) {
                                super.onResourceReady(resource)
                                binding.image.setImageDrawable(resource)
                                binding.image.show()
                                binding.background.container.hide()
                            }
                        }
                )
            }
            icon != null -> {
                binding.background.container.setIcon(
                        icon = icon,
                        title = binding.title,
                        config = config
                )
            }
            previewContent != null -> {
                Log.d(false, LOG_TAG, "cas4 : image header ou contenu du 1er item des contenus : $previewContent")
                ImageProvider.getPrivate(
                        config,
                        context,
                        null,
                        previewContent,
                        object : ImageRequestListener<Drawable>() {

                            override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                Log.d(false, LOG_TAG, "cas3 : onResourceReady avec param")
                                return super.onResourceReady(resource, model, target, dataSource, isFirstResource)
                            }

                            override fun onResourceReady(resource: Drawable) {
                                super.onResourceReady(resource)
                                Log.d(false, LOG_TAG, "cas3 : onResourceReady")
                                binding.image.setImageDrawable(resource)
                                binding.image.show()
                                binding.background.container.hide()
                            }
                        }
                )
            }
            else -> {
                Log.d(false, LOG_TAG, "cas5 : y'a rien à afficher")
                val badge = binding.badge
                badge.hide()
            }
        }

        // The listener is set for clickable items and removed otherwise, so a recycled card does
        // not keep a listener from an earlier clickable item.
        if (isClickable) {
            binding.card.setOnClickListener {
                // section must be non-null when the card is clicked, or this throws; itemId and
                // contentId are always sent as -1.
                EventManager.sendDeeplinkingEvent(appId = config.appId, projectId = config.projectId, sectionId = section?.id!!, detailId = -1, popupId = -1)
            }
        } else {
            binding.card.setOnClickListener(null)
        }
    }
}
