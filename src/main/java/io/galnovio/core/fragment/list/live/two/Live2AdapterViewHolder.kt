/*
 * Binds one live-list item into a card layout: a title, a time line and a place line whose
 * ${SRN=...} placeholders are filled from a resource repository. The repository is resolved once
 * in the initializer. Each bindData call first cancels coroutines and detaches LiveData observers
 * left by the previous bind, then restyles the views from the section. It then starts one
 * main-thread coroutine per SRN placeholder, and each coroutine observes a lookup result under
 * lifecycleOwner until the next bind removes that observer.
 */
package io.galnovio.core.fragment.list.live.two

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.google.gson.Gson
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.ColorUtils

import io.galnovio.core.R
import io.galnovio.core.fragment.list.CommonGalnovioViewHolder
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.ds.resources.DSResources
import io.galnovio.ds.resources.IResourcesRepo
import io.galnovio.ds.resources.db.bean.ResourceManager
import io.galnovio.genericui.view.MAIconView
import io.galnovio.genericui.view.MATextView
import io.galnovio.genericui.view.stepper.internal.util.TintUtil
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.ds.OldConverter
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Debug
import io.galnovio.utils.Log

import java.util.Locale

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class Live2AdapterViewHolder(parent: ViewGroup, section: Section, lifecycleOwner: LifecycleOwner) :
    CommonGalnovioViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_live_2, parent, false), section
    ) {

    /**
     * Mutable, so observers added by later binds use whatever owner is set at that time.
     */
    var lifecycleOwner: LifecycleOwner = lifecycleOwner

    private val title: MATextView = itemView.findViewById(R.id.title)
    private val subtitle: MATextView = itemView.findViewById(R.id.subtitle)
    val place: MATextView = itemView.findViewById(R.id.place)
    private val placeIcon: MAIconView = itemView.findViewById(R.id.icon_place)

    private val background: ConstraintLayout = itemView.findViewById(R.id.container)
    /**
     * A SupervisorJob keeps one failed lookup from cancelling the others, and bindData cancels
     * only its children, so the scope stays usable across binds; the Main dispatcher lets
     * observe() and the view updates run on the UI thread.
     */
    private val job: CompletableJob = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.Main + job
    private val scope = CoroutineScope(coroutineContext)

    /**
     * Stays null when no resource data source or DS_RESOURCES module is found; placeholders are
     * then shown verbatim.
     */
    private var resourceRepo: IResourcesRepo? = null

    private val placeObserverCleanups = mutableListOf<() -> Unit>()

    init {
        val dsAccess = Injection.provideQuickDataAccess()
        // Only the first configured resource data source is used.
        val resourceDS = dsAccess.getDSResource()?.firstOrNull()

        if (resourceDS != null) {
            val dsResources = DSModuleManager.getDS("DS_RESOURCES") as DSResources?

            val gson = Gson()
            val dsConfig = OldConverter.convert(gson, resourceDS)
            resourceRepo = dsResources?.getResourceRepo(dsConfig)
            Log.d(
                Debug.DEBUG_PELLATRO,
                "UserViewViewModel",
                "refreshResourceManager resourceRepo = $resourceRepo"
            )
        }
    }

    override fun bindData(context: Context, position: Int, genericItem: CommonSwContent) {
        // Cancelling first stops pending lookups from registering observers; the recorded cleanups
        // then detach observers that earlier binds already added.
        job.cancelChildren()
        placeObserverCleanups.forEach { it() }
        placeObserverCleanups.clear()
        // A removed observer can no longer show a place an earlier bind hid while loading.
        place.visibility = View.VISIBLE
        title.applySection(section)
        subtitle.applySection(section)
        place.applySection(section)
        val itemSeparatorColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_SEPARATOR)
        val backgroundColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_BACK)
        title.text = genericItem.title

        // Falls back from publication to modification to creation. For example, publication 0,
        // modification 0 and creation 42 give 42, then 42000 after scaling.
        var date =
            if (genericItem.publication > 0) genericItem.publication else genericItem.modification
        if (date <= 0) date = genericItem.creation
        // The stored values are scaled by 1000 because DateUtils works in milliseconds.
        date *= 1000
        // Today's items show only the time; older ones add a numeric date without the year.
        val dateString = if (DateUtils.isToday(date)) {
            DateUtils.formatDateTime(subtitle.context, date, DateUtils.FORMAT_SHOW_TIME)
        } else {
            DateUtils.formatDateTime(
                subtitle.context,
                date,
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or
                        DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_NUMERIC_DATE
            )
        }
        subtitle.text = dateString

        val place = genericItem.place
        if (!place.isNullOrBlank()) {
            // Placeholders like ${SRN=...} are removed here and later replaced by the resource title
            val pattern = "\\$\\{.*?\\}".toRegex()
            val placeModified = pattern.replace(place) {
                val repo = resourceRepo
                var replacementString: String
                // The "srn" check ignores case. Other placeholders, and all placeholders when no
                // repository exists, are returned unchanged.
                if (it.value.lowercase(Locale.getDefault()).contains("srn") && repo != null) {
                    // The place stays hidden until the resource lookup answers, so the
                    // stripped text is not shown first.
                    this@Live2AdapterViewHolder.place.visibility = View.INVISIBLE
                    // For example, "${SRN=abc}" yields "abc".
                    val srn = it.value.replace("\${SRN=", "").replace("}", "")
                    scope.launch {
                        val liveData = repo.getResource(srn, true, false, false, 0, listOf("childrens", "type"))
                        val observer = Observer<Resource<ResourceManager?>> { resource ->
                                when (resource.status) {
                                    Status.SUCCESS, Status.LOADING -> {
                                        this@Live2AdapterViewHolder.place.visibility = View.VISIBLE
                                        val resourceManager = resource.data
                                        val placeName = resourceManager?.title
                                        if (placeName != null) {
                                            // The substitution starts from the raw place text, so
                                            // "Room ${SRN=abc}" with the title "Hall" becomes
                                            // "Room Hall". A null title keeps the stripped text.
                                            setPlaceText(place.replace(it.value, placeName))
                                        }
                                    }
                                    // An error shows the stripped text rather than leave the line hidden.
                                    else -> this@Live2AdapterViewHolder.place.visibility = View.VISIBLE
                                }
                            }
                        liveData.observe(lifecycleOwner, observer)
                        // Recorded so that the next bind detaches this observer.
                        placeObserverCleanups.add { liveData.removeObserver(observer) }
                    }
                    // The placeholder is stripped from the text shown at first.
                    replacementString = ""
                } else {
                    replacementString = it.value
                }
                replacementString
            }
            // Shows the immediate text. It may still be invisible while a lookup is pending.
            setPlaceText(placeModified)
            placeIcon.setImageDrawable(getTintIcon(context, R.drawable.ic_meet_me))
        } else {
            // A null or blank place falls back to the item's subtitle, and the same icon is used
            // in both branches.
            this.place.text = genericItem.subtitle
            placeIcon.setImageDrawable(getTintIcon(context, R.drawable.ic_meet_me))
        }

        // The container background must be a StateListDrawable whose first two children are
        // GradientDrawables, otherwise these casts throw. Child 0 gets the fill and a 10% darker
        // stroke, child 1 the separator stroke.
        val shape = background.background as StateListDrawable
        val shapeConstantState = shape.constantState as DrawableContainer.DrawableContainerState?
        val drawableContainerState = shapeConstantState!!.children
        val shapeRound = drawableContainerState[0] as GradientDrawable
        val strokeShape = drawableContainerState[1] as GradientDrawable

        shapeRound.run {
            setColor(backgroundColor)
            setStroke(1, ColorUtils.darkenColor(itemSeparatorColor, 0.1f))
        }

        strokeShape.run {
            setStroke(1, itemSeparatorColor)
        }

        // The listener is replaced on each bind, so a recycled card reports the item it currently
        // shows.
        background.setOnClickListener {
            manageClick(genericItem, section.id, false)
        }

        fontHandler.applyFont(title)
        fontHandler.applyFont(subtitle)
        fontHandler.applyFont(this.place)
    }

    /**
     * Both the initial text and the asynchronous lookup results pass through this setter.
     */
    internal fun setPlaceText(placeString: String) {
        place.text = placeString
    }

    /**
     * Tints the drawable with the section's timeline text colour. The result is nullable because
     * getDrawable may return null.
     */
    private fun getTintIcon(context: Context, icon: Int): Drawable? {
        val selectedColor: Int = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TIMELINE_TEXT_BEGIN)
        val upArrow = ContextCompat.getDrawable(context, icon)
        return TintUtil.tintDrawable(upArrow, selectedColor)
    }
}
