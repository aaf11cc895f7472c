/*
 * Binds one content item into a card in a list: header image, title, subtitle, a faded date and a
 * place line, all styled from the section. Each bindData call first cancels coroutines and removes
 * LiveData observers left from the previous bind, because the holder is reused for other items.
 * The place text comes either from the first action's title, which starts that action on click, or
 * from the item's place string, where SRN placeholders are blanked at once and later replaced by
 * the loaded resource title. Observers registered through observePlaceResource are removed on the
 * next bind, and a tap on the whole card goes to manageClick.
 */
package io.galnovio.core.fragment.list.materialcard

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.fragment.list.CommonGalnovioViewHolder
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.QuickDataAccess
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.ds.resources.DSResources
import io.galnovio.ds.resources.IResourcesRepo
import io.galnovio.genericui.layout.MAConstraintLayout
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.MAIconView
import io.galnovio.genericui.view.MATextView
import io.galnovio.genericui.view.stepper.internal.util.TintUtil
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.ds.OldConverter
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.time.DateUtils
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.jetbrains.anko.textColor

class MaterialCardViewHolder(section: Section, parent: ViewGroup, lifecycleOwner: LifecycleOwner) : CommonGalnovioViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_material_cards, parent, false), section) {

    companion object {
        private val LOG_TAG = MaterialCardViewHolder::class.java.simpleName
    }

    /**
     * Owner for every place LiveData observer. Observers end with its lifecycle if the holder is
     * never rebound.
     */
    internal var lifecycleOwner = lifecycleOwner

    private val card: CardView = itemView.findViewById(R.id.card)
    private val constraintContainer: MAConstraintLayout = itemView.findViewById(R.id.constraintMatrialCardContainer)
    private val headerImageView: ImageView = itemView.findViewById(R.id.header)
    private val titleTextView: MATextView = itemView.findViewById(R.id.title)
    private val subtitleTextView: MATextView = itemView.findViewById(R.id.subtitle)
    internal val placeTextView: MATextView = itemView.findViewById(R.id.place)
    private val placeIconView: MAIconView = itemView.findViewById(R.id.icon_place)
    private val dateTextView: MATextView = itemView.findViewById(R.id.date)

    /**
     * A SupervisorJob keeps one failed place load from cancelling the other loads or the job
     * itself.
     */
    private val job = SupervisorJob()
    private val coroutineContext = Dispatchers.Main + job
    /**
     * Runs on the main dispatcher, so the place observers can update views directly.
     */
    internal val holderScope = CoroutineScope(coroutineContext)

    private val qda: QuickDataAccess = Injection.provideQuickDataAccess()

    /**
     * Each entry detaches one observer from its LiveData. Without it, a recycled holder would keep
     * getting updates for an earlier item and overwrite the place text.
     */
    private val placeObserverCleanups = mutableListOf<() -> Unit>()

    /**
     * Registers the observer and records how to undo it, so the next bindData can detach it.
     */
    private fun <T> observePlaceResource(liveData: LiveData<T>, observer: Observer<T>) {
        liveData.observe(lifecycleOwner, observer)
        placeObserverCleanups.add { liveData.removeObserver(observer) }
    }

    override fun bindData(context: Context, position: Int, genericItem: CommonSwContent) {
        // cancelChildren rather than cancel keeps holderScope usable for the launches of this
        // bind.
        job.cancelChildren()
        placeObserverCleanups.forEach { it() }
        placeObserverCleanups.clear()
        // Apply graphic config
        constraintContainer.applySection(section)
        titleTextView.applySection(section)
        subtitleTextView.applySection(section)
        placeTextView.applySection(section)
        placeIconView.applySection(section)
        dateTextView.applySection(section)

        // When the item is not valid, only the section styling above is applied, and the views
        // keep whatever the previous bind set.
        if (genericItem.isValid()) {
            // Card styles
            card.radius = StylesUtils.radius
            card.elevation = StylesUtils.elevation
            // Header
            val header = genericItem.header
            if (header != null) {
                Log.d(LOG_TAG, "header type = ${header.type}")
                // The header shows only for an image type with a URL. Any other media type, or an
                // image without a URL, hides it.
                if (MediaTypeEnum.IMAGE.value == header.type && header.url != null) {
                    ImageProvider.getPrivate(Injection.requireAppConfig(), imageView = headerImageView, content = header)
                    headerImageView.show()
                } else {
                    headerImageView.hide()
                }
            } else {
                headerImageView.hide()
            }
            // Title
            titleTextView.text = genericItem.title
            // Apply size from options
            val fontSize = section.options?.templateTitleFontSize?.toFloat() ?: 20f
            // A missing option gives 20, and a value of 0 or below also falls back to 20, so an
            // option of 0 still shows a readable title.
            titleTextView.setTextSize(if (fontSize > 0) fontSize else 20f)
            // Subtitle
            if (genericItem.subtitle.isEmpty()) {
                subtitleTextView.hide()
            } else {
                subtitleTextView.text = genericItem.subtitle
                subtitleTextView.show()
            }
            // Date
            var date = if (genericItem.publication != 0L) genericItem.publication
                    else if (genericItem.modification != 0L) genericItem.modification
                    else genericItem.creation

            // The fallback chain takes the first non-zero of publication and modification, else
            // creation. For example, publication 0 and modification 1500 give 1500. A negative
            // pick, such as publication -5, is replaced by creation here.
            if (date <= 0) {
                date = genericItem.creation
            }
            // The timestamps are in seconds and Date wants milliseconds, so 1500 becomes
            // 1,500,000.
            val myDate = Date(date * 1000)
            val dateToDisplay = DateUtils.formatedDateMonth(myDate)
            var color = dateTextView.currentTextColor
            // Alpha is forced to 125 of 255, about half opacity, with RGB kept. Because alpha is
            // set rather than scaled, binding the same view again does not fade it further.
            color = Color.argb(125, Color.red(color), Color.green(color), Color.blue(color))
            dateTextView.textColor = color
            dateTextView.text = dateToDisplay
            // Place
            val genericAction = genericItem.actions?.first(null)

            if (genericAction?.title != null) {
                // Place from the first action title
                placeTextView.text = genericAction.title
                placeTextView.show()
                placeIconView.show()
                // Reads genericItem.actions again at click time and starts the first one with the
                // app id.
                placeTextView.setOnClickListener {
                    val actions = genericItem.actions
                    if (actions != null && actions.size > 0) {
                        GenericActionManager.startAction(itemView.context, Injection.requireAppConfig().appId, actions.first()!!.action)
                    } else {
                        Log.e(LOG_TAG, "Aucune action générique de défini")
                    }
                }
            } else {
                // Place from the place property, resolving SRN placeholders
                val place = genericItem.place
                if (place.isNotBlank()) {
                    var isClickable = false
                    var pellatroPlace: String? = null
                    // The non-greedy match stops at the first closing brace, so "A ${SRN=x} B
                    // ${y}" gives two matches rather than one spanning both.
                    val regex = "\\$\\{.*?\\}".toRegex()
                    // Each placeholder is matched on its own. Placeholders containing
                    // "srn" in any case are blanked here. Any other match is put back unchanged.
                    val replacedPlace = regex.replace(place){ matchResult ->
                        var result = matchResult.value
                        when {
                            // The test is case-insensitive, so "${srn=x}" and "${SRN=x}" both
                            // count.
                            matchResult.value.toLowerCase(Locale.getDefault()).contains("srn") -> {
                                isClickable = true
                                // Only the first DS resource entry is used. With none,
                                // resourceRepo stays null and the launched block does nothing.
                                val dsResourceBean = Injection.provideQuickDataAccess().getDSResource()?.firstOrNull()
                                var resourceRepo: IResourcesRepo? = null
                                dsResourceBean?.let {
                                    val dsResources = DSModuleManager.getDS("DS_RESOURCES") as DSResources?
                                    val config = OldConverter.convert(Gson(), it)
                                    resourceRepo = dsResources?.getResourceRepo(config)
                                }
                                // The resource title replaces the placeholder once loaded
                                holderScope.launch {
                                    // Strips the wrapper, so "${SRN=abc}" becomes the key "abc".
                                    val label = matchResult.value.replace("\${SRN=", "").replace("}", "")
                                    resourceRepo?.getResource(label, true,
                                        withoutFields = listOf("childrens", "type"))?.let { liveData -> observePlaceResource(liveData, Observer {
                                            when (it.status) {
                                                Status.LOADING, Status.SUCCESS -> {
                                                    placeTextView.show()
                                                    it.data?.title?.let {
                                                        // The text is rebuilt from the original place string
                                                        // with only this placeholder swapped for the title,
                                                        // not from the blanked text.
                                                        placeTextView.text = place.replace(matchResult.value, it) }
                                                    // Stored in the captured local so the click listener
                                                    // below can read it later.
                                                    pellatroPlace = it.data?.properties?.pellatroPlace
                                                }
                                                else -> { }
                                            }
                                        }) }
                                }
                                // The placeholder is blanked in the text shown at once. The title
                                // only appears when the resource loads.
                                result = ""
                            }
                            else -> Unit
                        }
                        result
                    }
                    var pellatroSection: Section? = null
                    // The first linked section of PELLATRO type is used. Links whose section cannot
                    // be found are skipped.
                    val sections = section.links?.map { qda.getSection(it.sectionId) }
                    if (sections != null) {
                        for (sect in sections) {
                            if (sect != null && SectionTypeEnum.PELLATRO.same(sect.type)) {
                                pellatroSection = sect
                                break
                            }
                        }
                    }
                    // The place is clickable only when the section links to a PELLATRO section and
                    // the place held an SRN placeholder.
                    pellatroSection?.let { linkedSection ->
                        if (isClickable) {
                            // pellatroPlace is only filled by the observer, so a click before the
                            // resource loads does nothing.
                            placeTextView.setOnClickListener {
                                pellatroPlace?.let { pellatroPlace ->
                                    EventManager.sendDeeplinkingEvent(Injection.requireAppConfig().appId, Injection.requireAppConfig().projectId,
                                        linkedSection.id, pellatroPlace,-1, null)
                                }
                            }
                        }
                    }
                    // The launch above is dispatched to the main thread after bindData returns, so
                    // this immediate text cannot overwrite a loaded title.
                    placeTextView.text = replacedPlace
                    placeTextView.show()
                    // The pin icon is tinted for this branch. The action-title branch keeps the
                    // layout's icon.
                    placeIconView.setImageDrawable(getTintIcon(context, R.drawable.ic_meet_me))
                    placeIconView.show()
                } else {
                    placeTextView.hide()
                    placeIconView.hide()
                }
            }
            // The listener is set again on each valid bind, so it captures the current item and
            // section id.
            itemView.setOnClickListener {
                manageClick(genericItem, section.id, false)
            }
        }
    }

    private fun getTintIcon(context: Context, icon: Int): Drawable? {
        // The tint comes from the section's item-introduction colour, so the icon matches the
        // section styling.
        val tint_bg = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_INTRODUCTION)
        var drawable = ContextCompat.getDrawable(context, icon)
        drawable = TintUtil.tintDrawable(drawable, tint_bg)
        return drawable
    }
}
