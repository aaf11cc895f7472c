/*
 * Displays one content item of a section as a detail screen: title, subtitle, header, optional
 * date, hour and place rows, a body shown in either a web view or an HTML text view, and up to two
 * action buttons. onViewCreated works out which item to show from the arguments. refreshData then
 * takes that item from parsed JSON, the database or the section's contents, and sets the views
 * from its media type and the section's templates. loadUrl picks the view that renders the body,
 * and the shared web view listener hides the loading overlay or shows the no-content text when
 * loading ends. Event-bus messages about section or structure updates rerun refreshData, and
 * onResume turns an ACTION item into a started action and closes the activity.
 */
package io.galnovio.core.fragment.generic

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.galnovio.app.utils.QuickLaunchUtils
import com.galnovio.app.view.web.GalnovioWebView
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.ColorUtils
import dagger.hilt.android.AndroidEntryPoint
import io.realm.RealmList
import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.databinding.CustomActionBinding
import io.galnovio.core.databinding.FragmentDetailGenericBinding
import io.galnovio.core.databinding.VerticalCustomActionBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.app.commons.ActionGamo
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ContentTemplateTypeEnum
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.ElementNameEnum.COLOR_ACTIVITY_INDICATOR
import io.galnovio.domain.enums.ElementNameEnum.COLOR_CONTENT_HTML_BACK
import io.galnovio.domain.enums.ElementNameEnum.COLOR_CONTENT_HTML_TEXT
import io.galnovio.domain.enums.ElementNameEnum.COLOR_GLOBAL_BACK
import io.galnovio.domain.enums.ElementNameEnum.COLOR_ITEM_INTRODUCTION
import io.galnovio.domain.enums.ElementNameEnum.COLOR_MENU_LOGOUT_TEXT_SELECTED
import io.galnovio.domain.enums.ElementNameEnum.COLOR_NAVBAR_TEXT
import io.galnovio.domain.enums.ElementNameEnum.COLOR_QL_ICON
import io.galnovio.domain.enums.ElementNameEnum.COLOR_USER_COLOR_1
import io.galnovio.domain.enums.ElementNameEnum.COLOR_USER_COLOR_3
import io.galnovio.domain.enums.EnumShapeIcon
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.TemplateTypeEnum
import io.galnovio.ds.resources.DSResources
import io.galnovio.ds.resources.IResourcesRepo
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.makeInVisible
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.MAButton
import io.galnovio.genericui.view.stepper.internal.util.TintUtil
import io.galnovio.utils.Log
import io.galnovio.utils.base.IWaitingPermission
import io.galnovio.utils.base.GalnovioFragment
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage
import io.galnovio.utils.event.message.ShowWelcomeMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import io.galnovio.utils.time.DateUtils
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.ds.OldConverter
import io.galnovio.swizibase.network.Status.LOADING
import io.galnovio.swizibase.network.Status.SUCCESS
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class GenericDetailFragment : Hilt_GenericDetailFragment() {

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Used for three lookups: the section for analytics, the item by id in refreshData, and the
     * linked sections searched for a PELLATRO one.
     */
    @Inject
    lateinit var databaseAccess: DatabaseAccess

    /**
     * Receives permission results whose request code is not the web view's own, before the base
     * class sees them.
     */
    private var jsInterface: JSInterface? = null
    /**
     * -1 means no specific item. refreshData then uses contentGeneric or the section's first
     * content, and onResume uses the first content.
     */
    private var itemId: Long = -1
    /**
     * Both flags are written in refreshData just before loadUrl passes them to the web view.
     * javascriptEnabled is true for every handled media type; cookieEnabled is true only for HTML
     * and HTML_RICHTEXT.
     */
    private var javascriptEnabled: Boolean = false
    private var cookieEnabled: Boolean = false
    /**
     * Becomes true only once loadUrl attaches the listener, so onDestroy detaches a listener only
     * when one was actually attached.
     */
    private var listenerIsLoad = false
    /**
     * Set by the web view's permission request and answered then cleared in
     * onRequestPermissionsResult. A second request made before the answer replaces the first
     * callback.
     */
    private var waitingPermission: IWaitingPermission? = null

    /**
     * Fade-out loaded in refreshData before loadUrl, so it already exists when onLoadFinished
     * plays it on the loading overlay.
     */
    private var animation: Animation? = null
    /**
     * Item parsed from the JSON in PARAM_BUNDLE. When set, refreshData shows it instead of reading
     * the database.
     */
    private var contentGeneric: CommonSwContent? = null

    private var _binding: FragmentDetailGenericBinding? = null
    /**
     * Valid only between onGalnovioCreateView and onDestroy. Access outside that window throws
     * NullPointerException.
     */
    val binding get() = _binding!!

    /**
     * Shared web view callbacks, attached in loadUrl and removed in onDestroy. Every callback goes
     * through binding, so none may fire after _binding has been cleared.
     */
    private val listener = object : GalnovioWebView.WebViewListener {

        // Plays the fade on the overlay, hides it, then returns the outer scroll view to the top
        // so the header area is in view.
        override fun onLoadFinished() {
            binding.loadingLayout.startAnimation(animation)
            binding.loadingLayout.hide()
            binding.scrollView.scrollTo(0, 0)
        }

        // The web view is hidden and the no-content text takes its place; the loading overlay is
        // not touched here.
        override fun onLoadError() {
            binding.galnovioWebView.hide()
            binding.noContentTextView.show()
        }

        override fun onStartActivityWanted(anIntent: Intent) {
            startActivity(anIntent)
        }

        // Only logged: nothing is started, so the web view never gets a result for this request.
        override fun onStartActivityForResultWanted(anIntent: Intent, requestCode: Int) {
            Log.e(
                LOG_TAG,
                "need to launch an activity from webview : $anIntent"
            )
        }

        // The callback is stored before asking so that onRequestPermissionsResult can answer it
        // under REQ_PERMI_MS_IN.
        override fun requestPermission(permName: Array<String>, iWaitingPermission: IWaitingPermission) {
            Log.d(
                false,
                LOG_TAG,
                "PERMISSION : requestPermission $permName"
            )
            waitingPermission = iWaitingPermission
            val baseActivity = baseActivity
            // A fragment nested in GalnovioCentralActivity asks through the activity so the result is
            // routed back here. Otherwise it asks directly.
            if (baseActivity is GalnovioCentralActivity) {
                baseActivity.onNestedFragmentAskPermission(permName, REQ_PERMI_MS_IN, this@GenericDetailFragment)
            } else {
                requestPermissions(permName, REQ_PERMI_MS_IN)
            }
        }

    }

    /**
     * Chooses where getToolBar looks: true gives the base class toolbar, false (the default) gives
     * the toolbar from this fragment's layout.
     */
    override var baseToolbar: Boolean = false

    /**
     * Read through binding, so it is only usable while the view exists. disableAppBarExtended
     * relies on it.
     */
    override val appToolBar: AppBarLayout
        get() = binding.appBarLayout

    override fun getToolBar(): Toolbar? =
        if (baseToolbar) {
            super.getToolBar()
        } else {
            binding.fragmentListGenericToolbar
        }

    override fun onGalnovioCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentDetailGenericBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Gives -1 only when the fragment has no arguments at all. A bundle without the key gives 0,
     * since Bundle.getLong defaults to 0. getFragment always writes the key.
     */
    override fun parseSectionId(): Long {
        return arguments?.getLong("PARAM_SECTION_ID") ?: -1
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Used here only for its analytics tags; a missing section passes null tags on to the
        // logger.
        val section = databaseAccess.getSection(sectionId)
        analyticsLogger.recordView(section?.analyticTags)
        // Resolution order: PARAM_DETAIL_ID first, then a "contentId" in PARAM_BUNDLE overrides
        // it. A CommonSwContent in the bundle (as JSON) wins over both and resets itemId to -1, so
        // refreshData uses that object instead of the database.
        itemId = arguments?.getLong("PARAM_DETAIL_ID", -1) ?: -1
        // getFragment stores customArgs even when it is null. The key then exists but getBundle
        // returns null, so the let block is skipped and PARAM_DETAIL_ID stands.
        if (arguments?.containsKey("PARAM_BUNDLE") == true) {
            arguments?.getBundle("PARAM_BUNDLE")?.let { bundle ->
                if (bundle.containsKey("contentId")) {
                    bundle.getString("contentId")?.let {
                        // toLong throws NumberFormatException for a contentId that is not a plain
                        // number.
                        itemId = it.toLong()
                    }
                }
                bundle.getString("PARAM_CONTENT_COMMON")?.let { item ->
                    itemId = -1
                    // The JSON must match CommonSwContent's fields. Gson throws on malformed JSON,
                    // which would fail onViewCreated.
                    contentGeneric = Gson().fromJson(item, CommonSwContent::class.java)
                }
            }
        }
        // Records a content view only for a real id, for example itemId 42 gives "CONTENT_42". An
        // item taken from JSON has itemId -1, so it records nothing.
        if (itemId != -1L) {
            analyticsLogger.recordView("CONTENT_$itemId")
        }
        // Must run after the arguments are resolved, since refreshData reads both itemId and
        // contentGeneric.
        refreshData()
    }

    /**
     * Each listed view styles itself from the section. A view not in this list keeps its layout
     * styling.
     */
    override fun applySectionColor(section: Section) {
        binding.loadingLayout.applySection(section)
        binding.noContentTextView.applySection(section)
        binding.moreTextView.applySection(section)
        binding.moreIconView.applySection(section)
        binding.placeTextView.applySection(section)
        binding.placeIconView.applySection(section)
        binding.hourTextView.applySection(section)
        binding.hourIconView.applySection(section)
        binding.dateTextView.applySection(section)
        binding.agendaIconView.applySection(section)
        binding.dateLayout.applySection(section)
        binding.liveTextView.applySection(section)
        binding.liveIconView.applySection(section)
        binding.subtitle.applySection(section)
        binding.title.applySection(section)
        binding.webviewContainer.applySection(section)
        binding.toolbarTitle.applySection(section)
        binding.topContainer.applySection(section)
    }

    override fun onResume() {
        super.onResume()
        /** The responsibility of the class is only to show content.
         * If it's an action the view should do not display a detail rather than launch the associate action.
         */
        section?.contents?.let {
            if (it.isNotEmpty()) {
                // Picks the content whose id matches, falling back to the first one when nothing
                // matches or no id is set. This ignores contentGeneric and the database, unlike
                // refreshData.
                var content = if (itemId != -1L) {
                    it.find { item -> item.id == itemId } ?: it.first(null)
                } else {
                    it.first(null)
                }

                // The type is upper-cased and mapped with valueOf, so "action" gives ACTION. An
                // unknown string throws IllegalArgumentException, and a missing type counts as
                // HTML.
                val mediaType = if (content?.content?.type != null) {
                    MediaTypeEnum.valueOf(content.content?.type!!.uppercase(Locale.getDefault()))
                } else {
                    MediaTypeEnum.HTML
                }

                // Only the first action is started. The host activity is then finished, so an
                // ACTION item never stays on screen as a detail.
                if (mediaType == MediaTypeEnum.ACTION) {
                    val actions = content?.actions
                    if (!actions.isNullOrEmpty()) {
                        GenericActionManager.startAction(requireContext(), (Injection.requireAppConfig()).appId, actions.first()?.action)
                        lifecycleActivity?.finish()
                    } else {
                        Log.e(LOG_TAG, "Aucune action générique de défini")
                    }
                }
            }
        }
    }

    /**
     * The web view listener is removed before _binding is cleared, because removing it goes
     * through binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (listenerIsLoad) {
            binding.galnovioWebView.removeWvListener(listener)
        }
        _binding = null
    }

    /**
     * Runs from onViewCreated and from both event handlers, so it can run several times on the
     * same views. It picks the item, rejects unhandled media types, fills the title, header, date
     * and place areas, chooses how to render the body, then places the action buttons.
     */
    fun refreshData() {
        val appConfig = Injection.requireAppConfig()
        // With itemId -1 it uses the parsed JSON item or else the section's first content (null
        // when the list is empty). Otherwise it reads the database by id, and a missing row gives
        // null.
        val itemContent: CommonSwContent? = if (itemId == -1L) {
            contentGeneric ?: section?.contents?.first(null)
        } else {
            databaseAccess.getItem(itemId)
        }

        if (itemContent != null) {
            Log.d(false, LOG_TAG, "Contenturl= ${itemContent.content}")
            Log.d(false, LOG_TAG, "getContentType= ${itemContent.content?.type}")
            Log.d(false, LOG_TAG, "media Type= ${itemContent.header?.type}")
            Log.d(false, LOG_TAG, "media url= ${itemContent.header?.url}")
            Log.d(false, LOG_TAG, "getTitle= ${itemContent.title}")
            Log.d(false, LOG_TAG, "getSubtitle= ${itemContent.subtitle}")

            val mediaType = if (itemContent.content?.type != null) {
                MediaTypeEnum.valueOf(itemContent.content?.type!!.uppercase(Locale.getDefault()))
            } else {
                MediaTypeEnum.HTML
            }

            // How the flags play out: HTML gives isHtml true and loader true, so the web view
            // loads it as HTML. HTML_RICHTEXT gives true and false, so htmlWebParser renders it.
            // URL gives false and true, so the URL gets a scheme and loads in the web view. ACTION
            // gives false and false, and it also ends up in the web view, because loadUrl sends
            // anything that is not HTML there.
            val isHtmlContent = mediaType == MediaTypeEnum.HTML || mediaType == MediaTypeEnum.HTML_RICHTEXT
            val urlLoaderActivated = mediaType == MediaTypeEnum.HTML || mediaType == MediaTypeEnum.URL

            // valueOf has already thrown for unknown strings. Any other known media type reaches
            // the else branch and throws RuntimeException.
            when (mediaType) {
                MediaTypeEnum.HTML_RICHTEXT,
                MediaTypeEnum.HTML, MediaTypeEnum.URL,
                MediaTypeEnum.ACTION -> {
                    javascriptEnabled = true
                    cookieEnabled = mediaType == MediaTypeEnum.HTML || mediaType == MediaTypeEnum.HTML_RICHTEXT

                    // In a GENERICS_LIST section the item title goes to the toolbar, and the body
                    // title is null and so hidden. In any other section type, or with no type, the
                    // title stays in the body. An unknown section type throws from valueOf.
                    val sectionType = section?.type
                    val title = if (sectionType != null) {
                        if (SectionTypeEnum.valueOf(sectionType.uppercase(Locale.ROOT)) == SectionTypeEnum.GENERICS_LIST) {
                            setToolbarTitle(itemContent.title)
                            null
                        } else {
                            itemContent.title
                        }
                    } else {
                        itemContent.title
                    }

                    // Stays true while neither title, subtitle nor header is shown
                    var isEmptyContent: Boolean
                    if (title.isNullOrBlank()) {
                        binding.title.hide()
                        isEmptyContent = true
                    } else {
                        binding.title.text = title
                        isEmptyContent = false
                    }

                    val subtitle = itemContent.subtitle
                    if (subtitle.isNullOrBlank()) {
                        binding.subtitle.hide()
                    } else {
                        binding.subtitle.text = subtitle
                        isEmptyContent = false
                    }

                    val header = itemContent.header
                    // Without a header the toolbar shadow becomes invisible but keeps its space. A
                    // header counts as content even when there is no title or subtitle.
                    if (header == null) {
                        binding.shadowToolbar.makeInVisible()
                    } else {
                        isEmptyContent = false
                    }
                    // The rounded bottom strip appears only for GENERIC_2 or LIVE content
                    // templates and only when needToolbar is true. Its background is a rounded
                    // drawable tinted with the global background color. For GENERIC_2 the body
                    // title also moves into the toolbar.
                    val contentTemplateType = section?.getEnumContentTemplateType() ?: ContentTemplateTypeEnum.GENERIC
                    if (contentTemplateType == ContentTemplateTypeEnum.GENERIC_2 || contentTemplateType == ContentTemplateTypeEnum.LIVE) {
                        if (needToolbar) {
                            binding.toolbarBottomView.show()
                            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.round_top_live_background, null)
                            val drawableTint = TintUtil.tintDrawable(drawable, StylesUtils.getGalnovioColor(section, COLOR_GLOBAL_BACK))
                            if (contentTemplateType == ContentTemplateTypeEnum.GENERIC_2) {
                                binding.title.hide()
                                title?.let { setToolbarTitle(it) }
                            }
                            binding.toolbarBottomView.background = drawableTint
                        } else {
                            binding.toolbarBottomView.hide()
                        }
                    } else {
                        binding.toolbarBottomView.hide()
                    }

                    generateHeaderToolbar(
                        header,
                        binding.collapsingToolbarLayout,
                        binding.appBarLayout,
                        binding.toolbarLargeImageView,
                        binding.scrollView,
                        binding.largeImageView
                    )

                    // Date rows exist only for LIVE_2 or MATERIAL_CARDS section templates. Under
                    // any other template, or with no section, every date view is hidden.
                    val templateType = section?.enumTemplateType
                    if (templateType != null && (templateType == TemplateTypeEnum.LIVE_2 || templateType == TemplateTypeEnum.MATERIAL_CARDS)) {
                        // Uses the first positive value of publication, modification and creation.
                        // For example, publication 0, modification 0 and creation 1,000 give
                        // 1,000. That value is multiplied by 1000 below because Date takes
                        // milliseconds.
                        var publicationDate = itemContent.publication
                        if (publicationDate <= 0) {
                            publicationDate = itemContent.modification
                            if (publicationDate <= 0) {
                                publicationDate = itemContent.creation
                            }
                        }

                        // The LIVE content template shows separate date and hour rows with tinted
                        // icons and hides the "more" row. With no positive date, only the date and
                        // hour rows are hidden.
                        if (contentTemplateType == ContentTemplateTypeEnum.LIVE) {
                            binding.dateLayout.show()
                            if (publicationDate > 0) {
                                binding.dateTextView.text = DateUtils.formatedDateYear(Date(publicationDate * 1000))
                                binding.hourTextView.text = DateUtils.formatedTime(Date(publicationDate * 1000))
                                binding.agendaIconView.setImageDrawable(getTintIcon(R.drawable.ic_calendar))
                                binding.hourIconView.setImageDrawable(getTintIcon(R.drawable.ic_clock_detail))
                                binding.moreIconView.hide()
                                binding.moreTextView.hide()
                            } else {
                                binding.agendaIconView.hide()
                                binding.dateTextView.hide()
                                binding.hourIconView.hide()
                                binding.hourTextView.hide()
                            }
                            // A blank place hides the place row. Otherwise its placeholders are
                            // resolved and the row is shown with a tinted icon.
                            itemContent.place.let {
                                var urlPlace: String? = null
                                if (it.isNotBlank()) {
                                    var needLinkOnPlace = false

                                    // Each "${...}" placeholder is matched on its own. A match containing
                                    // "srn" in any case is replaced by an empty string at once,
                                    // and the resource title fills it in later. Any other match is
                                    // kept as it is.
                                    val newMessage =
                                        it.replace("\\$\\{.*?\\}".toRegex()) { placeholder ->
                                            if (placeholder.value.lowercase(Locale.getDefault()).contains("srn")) {
                                                needLinkOnPlace = true

                                                // The repository comes from the first configured
                                                // resource data source. If none is configured,
                                                // resourceRepo stays null, the coroutine below does
                                                // nothing, and the placeholder stays empty.
                                                var resourceRepo: IResourcesRepo? = null
                                                val resourceManager = Injection.provideQuickDataAccess().dsResource?.firstOrNull()
                                                resourceManager?.let {
                                                    val resources = DSModuleManager.getDS("DS_RESOURCES") as DSResources?
                                                    val gson = Gson()
                                                    val dsConfig = OldConverter.convert(gson, resourceManager)
                                                    resourceRepo = resources?.getResourceRepo(dsConfig)
                                                }
                                                // Launched without waiting: the replacement lambda
                                                // returns "" at once, and the title arrives later
                                                // through the observer.
                                                fragmentScope.launch {

                                                    // Strips the literal prefix and the closing brace,
                                                    // so "${SRN=abc}" leaves "abc" as the resource key.
                                                    val srnFull = "\${SRN="
                                                    val srn = placeholder.value.replace(srnFull, "").replace("}", "")

                                                    resourceRepo?.let { repo ->
                                                        val res = repo.getResource(srn, true, false, false, 0, listOf("childrens", "type"))
                                                        // The observer is tied to this fragment's lifecycle,
                                                        // so it stops once the fragment is destroyed.
                                                        res?.observe(
                                                            this@GenericDetailFragment
                                                        ) { t ->
                                                            when (t.status) {
                                                                // LOADING and SUCCESS both update the text, so data
                                                                // already held can show while loading, and a null
                                                                // title leaves the text alone. The title replaces
                                                                // this placeholder in the original place string:
                                                                // "Hall ${SRN=abc}" first shows "Hall ", then "Hall
                                                                // " followed by the resource title.
                                                                LOADING, SUCCESS -> {
                                                                    binding.placeTextView.show()
                                                                    val resManager = t.data
                                                                    resManager?.title?.let { t2 ->
                                                                        binding.placeTextView.text = it.replace(placeholder.value, t2)
                                                                    }
                                                                    // Captured by the click listener set below. Until a
                                                                    // result sets it, tapping the place does nothing.
                                                                    urlPlace = t.data?.properties?.pellatroPlace
                                                                }
                                                                else -> {
                                                                    // do nothing
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                ""
                                            } else {
                                                placeholder.value
                                            }
                                        }

                                    // Takes the first linked section of type PELLATRO. Without one,
                                    // the place text is shown but never gets a click listener.
                                    val sectionMaps = section?.links?.map {
                                        // Each link is resolved through the database. Links with
                                        // no section give null, and find skips them.
                                        databaseAccess.getSection(it.sectionId)
                                    }?.find {
                                        it?.let { section -> SectionTypeEnum.PELLATRO.same (section.type) } ?: false
                                    }

                                    // A click listener is set only when an srn placeholder was
                                    // found and a PELLATRO section is linked. The deep link
                                    // carries that section's id and urlPlace.
                                    if (needLinkOnPlace && sectionMaps != null) {
                                        binding.placeTextView.setOnClickListener {
                                            urlPlace?.let { up ->
                                                EventManager.sendDeeplinkingEvent(
                                                    (Injection.requireAppConfig()).appId, (Injection.requireAppConfig()).projectId, sectionMaps.id, up,
                                                    -1L, null
                                                )
                                            }
                                        }
                                    }

                                    // The text with srn placeholders emptied. Any other "${...}"
                                    // placeholder stays as literal text.
                                    binding.placeTextView.text = newMessage
                                    binding.placeTextView.show()
                                    binding.placeIconView.show()
                                    binding.placeIconView.setImageDrawable(getTintIcon(R.drawable.ic_meet_me))
                                } else {
                                    binding.placeTextView.hide()
                                    binding.placeIconView.hide()
                                }
                            }
                            // The LIVE template shows its date in dateLayout, so the single live
                            // line is hidden.
                            binding.liveIconView.hide()
                            binding.liveTextView.hide()
                        } else {
                            binding.dateLayout.hide()
                            // Templates other than LIVE show one relative-style date line with the
                            // live icon instead of the date layout.
                            if (publicationDate > 0) {
                                val dateWrappedToString = DateUtils.coolFormattedDate(Date(publicationDate * 1000))
                                binding.liveTextView.text = dateWrappedToString
                                binding.liveTextView.show()
                                binding.liveIconView.show()
                            } else {
                                binding.liveIconView.hide()
                                binding.liveTextView.hide()
                            }
                        }
                    } else {
                        binding.dateLayout.hide()
                        binding.liveIconView.hide()
                        binding.liveTextView.hide()
                    }

                    // For both HTML types the parser's height becomes wrap_content, so it grows
                    // with its text inside the scroll view.
                    if (isHtmlContent) {
                        binding.htmlWebParser.layoutParams?.let {
                            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            binding.htmlWebParser.layoutParams = it
                        }
                    }

                    // The URL is trimmed. URL and ACTION values also pass through manageUrl to
                    // gain a scheme, while HTML values stay as trimmed text.
                    val url = itemContent.content?.url?.let {
                        if (!isHtmlContent) {
                            manageUrl(it.trim())
                        } else {
                            it.trim()
                        }
                    }

                    // With nothing to load, every body view and the overlay are hidden. The
                    // no-content text appears only when no title, subtitle or header is shown
                    // either.
                    if (url.isNullOrBlank()) {
                        binding.galnovioWebView.hide()
                        binding.htmlWebParser.hide()
                        binding.loadingLayout.hide()
                        binding.progressBar.hide()
                        if (isEmptyContent) {
                            binding.noContentTextView.show()
                        }
                    } else {
                        // Assigned before loadUrl so that the listener's onLoadFinished finds it
                        // set.
                        animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
                        loadUrl(url, isHtmlContent, urlLoaderActivated)
                    }

                    // Buttons float unless buttonPosition is exactly "FIXED" (the test is
                    // case-sensitive), so a null position also floats.
                    placeMultipleChoiceButton(appConfig, itemContent, section?.buttonPosition != "FIXED")
                }
                else -> {
                    Log.e(LOG_TAG, "Cas non géré")
                    throw RuntimeException("Cas non gérée : Rubrique généric de type : ${mediaType.value}")
                }
            }
        } else {
            // A missing item throws nothing: the date row is hidden and the app bar is collapsed
            // and locked.
            Log.e(LOG_TAG, "Contenu introuvable : $itemId")
            binding.dateLayout.hide()
            disableAppBarExtended()
        }
    }

    /**
     * Tints the icon with the item introduction color. requireContext throws if the fragment is
     * detached.
     */
    private fun getTintIcon(icon: Int): Drawable? {
        val iconColor = StylesUtils.getGalnovioColor(section, COLOR_ITEM_INTRODUCTION)
        val drawable = ContextCompat.getDrawable(requireContext(), icon)
        return TintUtil.tintDrawable(drawable, iconColor)
    }

    /**
     * Collapses the app bar, stops the scroll view from nesting with it, hides the large image and
     * puts the title in the toolbar. A drag callback that refuses every drag then keeps the bar
     * from being pulled open. A default behavior is created when the layout has none, so the cast
     * below cannot fail.
     */
    override fun disableAppBarExtended() {
        appToolBar.setExpanded(false)
        ViewCompat.setNestedScrollingEnabled(binding.scrollView, false)

        binding.toolbarLargeImageView.hide()

        binding.toolbarTitle.text = title
        binding.toolbarTitle.setTextColor(StylesUtils.getGalnovioColor(section, COLOR_NAVBAR_TEXT))

        val appBarLayoutParams = appToolBar.layoutParams as CoordinatorLayout.LayoutParams
        if (appBarLayoutParams.behavior == null) {
            appBarLayoutParams.behavior = AppBarLayout.Behavior()
        }
        val behaviour = appBarLayoutParams.behavior as AppBarLayout.Behavior
        behaviour.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })
    }

    /**
     * A null or empty typeShape means plain buttons, LONG_BUTTON means the vertical layout, and
     * any other shape uses quick-launch shape views. A name that is not in EnumShapeIcon throws
     * from valueOf.
     */
    private fun placeMultipleChoiceButton(newConfig: IConfig, content: CommonSwContent, isFloating: Boolean) {
        val typeShape = section?.typeShape
        val shapeCases = if (!typeShape.isNullOrEmpty()) {
            EnumShapeIcon.valueOf(typeShape.uppercase(Locale.ROOT))
        } else {
            null
        }

        // Null or empty actions return before either layout is touched.
        content.actions?.let {
            if (it.isEmpty()) {
                return
            }

            val insertToLayout = if (isFloating) {
                binding.floatActionsLayout
            } else {
                binding.bottomActionsLayout
            }
            // Cleared before inflating so that a rerun of refreshData does not add a second row of
            // buttons.
            insertToLayout.removeAllViews()

            val listActions = it
            if (shapeCases == EnumShapeIcon.LONG_BUTTON) {
                createVerticalCustomAction(listActions, insertToLayout)
            } else {
                createHorizontaleCustomAction(listActions, insertToLayout, shapeCases, newConfig)
            }
        }
    }

    /**
     * Shows at most the first two actions. Index 0 is safe because the caller has already returned
     * on an empty list. Each slot is either a plain MAButton (no shape) or a quick-launch shape
     * view.
     */
    private fun createHorizontaleCustomAction(listActions: RealmList<ActionGamo>, insertToLayout: LinearLayout, shapeCases: EnumShapeIcon?, newConfig: IConfig) {
        val layout = CustomActionBinding.inflate(layoutInflater, insertToLayout, true)

        val action1 = listActions[0]
        action1?.let {
            if (shapeCases == null) {
                // Case traditionnal button
                proccedAction(action1, newConfig, layout.btFirstAction)
                layout.flCase1.hide()
            } else {
                // case shape button
                layout.btFirstAction.hide()
                layout.flCase1.show()
                val itemQui = ItemQuickLaunch().apply {
                    action = action1
                    icon = action1.icon
                    this.backgroundColor = action1.backgroundColor
                }
                section?.let {
                    QuickLaunchUtils.setData(
                        requireContext(), it, layout.shape1Button, layout.shape1TextView, itemQui, null, null
                    )
                }
            }
        }

        // The separator shows only between two plain buttons. Without a second action, its button,
        // the separator and the shape frame are all hidden.
        val action2: ActionGamo? = if (listActions.size > 1) listActions[1] else null
        if (action2 != null) {
            if (shapeCases == null) {
                // Case traditionnal button
                layout.sepBt.show()
                proccedAction(action2, newConfig, layout.btSecondAction)
                layout.flCase2.hide()
            } else {
                // case shape button
                layout.btSecondAction.hide()
                layout.flCase2.show()
                val itemQui = ItemQuickLaunch().apply {
                    action = action2
                    icon = action2.icon
                    this.backgroundColor = action2.backgroundColor
                }
                section?.let {
                    QuickLaunchUtils.setData(
                        requireContext(), it, layout.shape2Button, layout.shape2TextView, itemQui, null, null
                    )
                }
            }
        } else {
            layout.btSecondAction.hide()
            layout.sepBt.hide()
            layout.flCase2.hide()
        }

        // Fonts are set on both shape labels, even when those slots are hidden.
        fontHandler.applyFont(layout.shape1TextView)
        fontHandler.parseView(layout.shape2TextView)
    }

    /**
     * Two stacked buttons: the first colored with user color 3, the second with user color 1, each
     * with a background that is the same color lightened by 0.1 and a white chevron. Clicks post
     * GenericActionMessage on the event bus instead of starting the action directly as the
     * horizontal buttons do.
     */
    private fun createVerticalCustomAction(listActions: RealmList<ActionGamo>, insertToLayout: LinearLayout) {
        val vLayout = VerticalCustomActionBinding.inflate(layoutInflater, insertToLayout, true)
        vLayout.brFirstAction.let {
            val actionV1 = listActions[0]
            if (actionV1 != null) {
                it.show()
                it.text = actionV1.title
                it.setTextColor(StylesUtils.getGalnovioColor(section, COLOR_MENU_LOGOUT_TEXT_SELECTED))
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_chevron)?.let { right ->
                    it.setRightIcon(
                        TintUtil.tintDrawable(
                            right, ContextCompat.getColor(requireContext(), R.color.white)
                        )
                    )
                }
                it.setRightBackGroundColor(StylesUtils.getGalnovioColor(section, COLOR_USER_COLOR_3))
                it.setBackGroundColor(ColorUtils.lightenColor(StylesUtils.getGalnovioColor(section, COLOR_USER_COLOR_3), 0.1f))

                it.setOnClickListener { _ ->
                    EventManager.postEvent(GenericActionMessage(actionV1.action))
                }
            } else {
                it.hide()
            }
        }

        vLayout.brSecondAction.let {
            val actionV2: ActionGamo? = if (listActions.size > 1) listActions[1] else null
            if (actionV2 != null) {
                it.show()
                it.text = actionV2.title
                it.setTextColor(StylesUtils.getGalnovioColor(section, COLOR_MENU_LOGOUT_TEXT_SELECTED))
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_chevron)?.let { right ->
                    it.setRightIcon(
                        TintUtil.tintDrawable(
                            right, ContextCompat.getColor(requireContext(), R.color.white)
                        )
                    )
                }
                it.setRightBackGroundColor(StylesUtils.getGalnovioColor(section, COLOR_USER_COLOR_1))
                it.setBackGroundColor(ColorUtils.lightenColor(StylesUtils.getGalnovioColor(section, COLOR_USER_COLOR_1), 0.1f))

                it.setOnClickListener { _ ->
                    EventManager.postEvent(GenericActionMessage(actionV2.action))
                }
            } else {
                it.hide()
            }
        }

        fontHandler.applyFont(vLayout.brFirstAction.textView)
        fontHandler.applyFont(vLayout.brSecondAction.textView)
    }

    /**
     * The action string is stored in the button's tag for launchAction to read. Color.parseColor
     * throws IllegalArgumentException for a malformed color, and the icon loads asynchronously.
     */
    private fun proccedAction(action: ActionGamo, newConfig: IConfig, btAction: MAButton) {
        btAction.show()
        btAction.text = action.title
        btAction.tag = action.action
        btAction.setOnClickListener { launchAction(it) }

        if (action.backgroundColor?.isNotEmpty() == true) {
            btAction.setBackgroundColor(Color.parseColor(action.backgroundColor))
        }

        action.icon?.takeIf { it.isNotEmpty() }?.let { url ->
            ImageProvider.getPrivateIcon(newConfig, btAction.context, url, object : ImageRequestListener<Drawable>() {
                override fun onLoadFailed() {
                    super.onLoadFailed()
                    Log.d(LOG_TAG, "Erreur téléchargement icon error")
                }

                override fun onResourceReady(resource: Drawable) {
                    super.onResourceReady(resource)
                    val colorIcon = StylesUtils.getGalnovioColor(section, COLOR_QL_ICON)
                    DrawableCompat.setTint(resource, colorIcon)
                    // The loaded drawable is tinted with the quick-launch icon color. A bitmap
                    // drawable is rescaled to 70×70 pixels and tinted again, but only while the
                    // fragment has a host, because resources needs an attached context. Otherwise
                    // the original tinted drawable is used. The icon sits above the button text.
                    var newResource: Drawable = resource
                    if (resource is BitmapDrawable) {
                        val bitmap = resource.bitmap
                        val newBitmap = Bitmap.createScaledBitmap(bitmap, 70, 70, true)

                        if (host != null) {
                            newResource = BitmapDrawable(resources, newBitmap)
                            DrawableCompat.setTint(newResource, colorIcon)
                        }
                    }
                    btAction.setCompoundDrawablesWithIntrinsicBounds(null, newResource, null, null)
                    btAction.invalidate()
                }
            })
        }
    }

    /**
     * Reads the tag set in proccedAction. An action with no action string leaves the tag null, so
     * the click does nothing.
     */
    private fun launchAction(it: View) {
        val action = it.tag
        if (action is String) {
            Log.d(LOG_TAG, "Launch action from multiplechoice")
            GenericActionManager.startAction(requireContext(), (Injection.requireAppConfig()).appId, action)
        }
    }

    /**
     * Outside player configs, the progress bar is tinted with MULTIPLY: through
     * BlendModeColorFilter on API 29 and later, and through the deprecated call before that.
     */
    private fun loadUrl(url: String?, isHtml: Boolean, needWebView: Boolean) {
        if (!(Injection.requireAppConfig()).isPlayer) {
            val color = StylesUtils.getGalnovioColor(section, COLOR_ACTIVITY_INDICATOR)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.progressBar.indeterminateDrawable.colorFilter = BlendModeColorFilter(color, BlendMode.MULTIPLY)
            } else {
                @Suppress("DEPRECATION")
                binding.progressBar.indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            }
        }

        // The overlay shows now. The rich-text branch hides it right away because it has no load
        // callback, while the web view branch leaves it up until onLoadFinished or an error.
        binding.loadingLayout.show()

        // Only HTML_RICHTEXT lands here. Every other media type goes to the web view branch.
        if (isHtml && !needWebView) {
            url?.let {
                val htmlColor = StylesUtils.getGalnovioColor(section, COLOR_CONTENT_HTML_TEXT)
                binding.htmlWebParser.loadHTML(it)
                binding.htmlWebParser.setTextColor(htmlColor)
                ViewCompat.setNestedScrollingEnabled(binding.htmlWebParser, false)
                binding.htmlWebParser.show()
                binding.galnovioWebView.hide()
                binding.loadingLayout.hide()
            }
        } else {
            // refreshData calls this only with a non-blank URL, so the web view branch always
            // loads.
            if (url?.trim()?.isNotBlank() == true) {
                Log.d(false, LOG_TAG, "load an url : $url")
                binding.galnovioWebView.show()
                binding.htmlWebParser.hide()
                // The listener is attached before loading so no callback is missed, and the flag
                // lets onDestroy detach it.
                binding.galnovioWebView.setWvListener(listener)
                listenerIsLoad = true
                binding.galnovioWebView.enableCookie(cookieEnabled)
                binding.galnovioWebView.enableJavascript(javascriptEnabled)
                binding.galnovioWebView.loadGalnovioUrl(url, isHtml)
                ViewCompat.setNestedScrollingEnabled(binding.galnovioWebView, false)
            }
        }

        // Applies to both HTML types, whichever branch rendered them.
        if (isHtml) {
            val backMainColor = StylesUtils.getGalnovioColor(section, COLOR_CONTENT_HTML_BACK)
            binding.webviewContainer.setBackgroundColor(backMainColor)
        }
    }

    /**
     * For the web view's code the answer is true only when every permission was granted. An empty
     * result, as for an interrupted request, counts as denied. The callback is then cleared so it
     * is answered once. Other codes go to jsInterface and the base class.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Log.e(LOG_TAG, "onRequestPermissionsResult : $requestCode")
        if (requestCode == REQ_PERMI_MS_IN) {
            waitingPermission?.onPermissionAnswer(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }, "")
            waitingPermission = null
        } else {
            jsInterface?.onRequestPermissionsResult(requestCode, permissions, grantResults)
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Refreshes for a SECTIONS update of this section or for any ALL update.
     */
    @Subscribe
    fun onEvent(event: UpdateSectionMessage) {
        if ((event.typeData == DataDescrEnum.SECTIONS && event.idSection == sectionId) || event.typeData == DataDescrEnum.ALL) {
            refreshData()
        }
    }

    /**
     * When the section no longer exists, posts ShowWelcomeMessage instead of refreshing. Otherwise
     * it refreshes.
     */
    @Subscribe
    override fun onEvent(event: UpdateStructureMessage) {
        val sectionExists = Injection.provideQuickDataAccess().sectionExists(sectionId)
        if (!sectionExists) {
            EventManager.postEvent(ShowWelcomeMessage())
        } else {
            refreshData()
        }
    }

    private fun manageUrl(url: String?): String? {
        return url?.let {
            val trimmedUrl = it.trim { c -> c <= ' ' }

            if (trimmedUrl != "") {
                val protocol = it.lowercase(Locale.getDefault())
                if (!protocol.startsWith("http")) "http://$it" else it
            } else {
                it
            }
        }
    }

    companion object {
        private val LOG_TAG = GenericDetailFragment::class.java.simpleName
        /**
         * Marks permission requests made for the web view, so onRequestPermissionsResult can tell
         * them apart from other requests.
         */
        private const val REQ_PERMI_MS_IN = 65

        /**
         * A null liveItemId is stored as -1, and customArgs is stored even when null. For example,
         * getFragment(section, 42) shows item 42 unless customArgs carries a contentId or a
         * content JSON.
         */
        fun getFragment(
            section: Section,
            liveItemId: Long? = -1,
            customArgs: Bundle? = null
        ): GenericDetailFragment {
            return GenericDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong("PARAM_SECTION_ID", section.id)
                    putLong("PARAM_DETAIL_ID", liveItemId ?: -1L)
                    putBundle("PARAM_BUNDLE", customArgs)
                }
            }
        }

    }
}
