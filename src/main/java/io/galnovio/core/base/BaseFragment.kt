/*
 * Wraps each subclass's content in a shared container layout with an optional app bar, then
 * configures the toolbar from the current section and the app structure: title or logo, colours,
 * and the back, burger and account buttons. onCreateView does the work in a fixed order: it
 * resolves the section, asks the subclass for its content, picks the app bar, wires the toolbar
 * buttons, and finally applies the title, colour and fonts. Most button and visibility changes are
 * launched on fragmentScope, which runs on the main dispatcher, so they take effect slightly after
 * the call returns. The enableToolbarColor flag is shared: the squared back button and
 * header-image code clear it, and setToolbarColor then ignores the colour passed to it.
 */
package io.galnovio.core.base

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.galnovio.genericui.menu.IconMenuProvider
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.ColorUtils
import com.galnovio.utils.drawableToBitmap

import io.galnovio.core.R
import io.galnovio.core.activity.MyAccountActivity
import io.galnovio.core.login.AuthentRouter
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.structure.NavBar
import io.galnovio.domain.enums.BackButtonTypeEnum
import io.galnovio.domain.enums.ContentTemplateTypeEnum
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.MenuTypeEnum
import io.galnovio.domain.enums.SubcriptionTypeEnum
import io.galnovio.genericui.layout.MAToolbar
import io.galnovio.genericui.utils.getScaleHeight
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.MAImageView
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.base.GalnovioFragment
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ShowWelcomeMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import io.galnovio.utils.extensions.changeTouchableAreaOfView
import io.galnovio.utils.extensions.getDarkness
import io.galnovio.utils.extensions.getDominantColor

import java.util.Collections
import java.util.Locale

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.alert
import org.jetbrains.anko.backgroundColor

abstract class BaseFragment : GalnovioFragment() {

    /**
     * Looked up once per fragment instance and used here for section lookup, styles and the
     * application structure.
     */
    val qda = Injection.provideQuickDataAccess()
    /**
     * Bound to the main looper, so runOnUiThread always queues its action rather than running it
     * inline, even when called on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    internal var btBurgerIcon: MAImageView? = null
    internal var backButton: MAImageView? = null
    var needToolbar: Boolean = false
    private var isFullScreen: Boolean = false
    /**
     * The JvmName avoids a JVM signature clash between this property's getter and the explicit
     * getSectionId() below; the same applies to config, fragmentScope and baseActivity.
     */
    @get:JvmName("sectionIdValue")
    var sectionId: Long = 0
        protected set
    var section: Section? = null
        protected set
    /**
     * When needToolbar is true and this is false, the container's own app bar is hidden and
     * appToolBar supplies the bar instead.
     */
    open var baseToolbar: Boolean = true
    /**
     * Cleared by the squared back button and by a header image under a toolbar; while it is false,
     * setToolbarColor stores COLOR_GLOBAL_BACK instead of the colour it was given.
     */
    private var enableToolbarColor: Boolean = true
    protected var title: String = ""
    /**
     * Color.WHITE is -1 as a signed int, so generateHeaderToolbar's `!= -1` test treats this
     * default as "no colour set".
     */
    protected var colorToolbar: Int = Color.WHITE
    protected var detailId: String? = null
    @get:JvmName("configValue")
    val config = Injection.requireAppConfig()
    protected val navBar: NavBar? = qda.getApplicationStructure()?.navBar
    /**
     * A SupervisorJob means one failing launched block does not cancel the other UI updates in
     * fragmentScope.
     */
    protected val job: CompletableJob = SupervisorJob()
    protected val coroutineContext: CoroutineContext = Dispatchers.Main + job
    @get:JvmName("fragmentScopeValue")
    val fragmentScope: CoroutineScope = CoroutineScope(coroutineContext)

    /**
     * requireActivity throws when the fragment is detached, and the cast throws if the host is not
     * a BaseActivity.
     */
    val baseActivity: BaseActivity
        @JvmName("baseActivityValue") get() = requireActivity() as BaseActivity

    /**
     * Java-style accessors matching the JvmName-renamed property getters above.
     */
    fun getBaseActivity(): BaseActivity = baseActivity
    fun getConfig(): IConfig = config
    fun getFragmentScope(): CoroutineScope = fragmentScope
    fun getSectionId(): Long = sectionId

    /**
     * Delegates to the activity on every access, so it needs an attached fragment.
     */
    val fontHandler: FontHandler
        get() = baseActivity.fontHandler

    val appId: Long
        get() = Injection.requireAppConfig().appId

    val currentSectionId: Long
        get() = sectionId

    private var baseContent: ViewGroup? = null
    private var baseView: View? = null
    private var bitmap: Bitmap? = null

    /**
     * The builder's init block already calls show(), so the dialog is visible before this returns.
     */
    fun displayMessage(contentMessage: Int): AlertBuilder<DialogInterface> {
        return requireActivity().alert(contentMessage, null) {
            positiveButton(android.R.string.ok) {}
            show()
        }
    }

    /**
     * Method to setup the content from the Galnovio Fragment default method.
     *
     * @param inflater           the LayoutInflater
     * @param container          the container
     * @param savedInstanceState the saved state
     * @return the view to display
     */
    protected abstract fun onGalnovioCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    /**
     * Method to parse section id.
     *
     * @return the section id
     */
    protected abstract fun parseSectionId(): Long

    /**
     * Looked up from the toolbar in onCreateView; these stay null when no toolbar is used.
     */
    private var ivLogoToolbar: ImageView? = null
    protected var tvTitleToolbar: TextView? = null
    private var mBtAuth: MAImageView? = null

    /**
     * Subclasses that set baseToolbar to false should override this; the default returns
     * baseAppBar, which onCreateView assigns from this very getter in that case.
     */
    open val appToolBar: AppBarLayout?
        get() = baseAppBar

    /**
     * internalBaseAppBar is always the bar from the container layout; baseAppBar is the bar
     * actually chosen, or null.
     */
    private var internalBaseAppBar: AppBarLayout? = null
    private var baseAppBar: AppBarLayout? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val baseContainer = inflater.inflate(R.layout.fragment_base_container, container, false)
        // parseSectionId runs before onGalnovioCreateView, so subclasses can read sectionId and
        // section while building their content.
        sectionId = parseSectionId()
        // The section may be null, for example for an unknown id; the toolbar then falls back to
        // the welcome section's colour further down.
        section = qda.getSection(sectionId)
        internalBaseAppBar = baseContainer.findViewById(R.id.ab_base_container)
        val baseContentLayout = baseContainer.findViewById<LinearLayout>(R.id.ll_main_container)
        // The subclass builds its content here, before the needToolbar check below, so it may set
        // needToolbar and baseToolbar inside onGalnovioCreateView.
        val content = onGalnovioCreateView(inflater, container, savedInstanceState)
        baseContent = baseContentLayout
        content?.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            (baseContentLayout).addView(this)
            // If the subclass content has its own ll_main_container, or is one, baseContent points
            // at that nested layout instead of the outer one.
            findViewById<ViewGroup>(R.id.ll_main_container)?.let {
                baseContent = it
            }
        }
        // needToolbar false hides the internal bar and leaves baseAppBar null; with needToolbar
        // and baseToolbar both true, the internal bar is shown and used; with baseToolbar false,
        // the internal bar is hidden and appToolBar is used.
        baseAppBar = if (needToolbar) if (baseToolbar) (internalBaseAppBar)?.apply { show() } else (internalBaseAppBar)?.apply { hide() }.run { appToolBar } else (internalBaseAppBar)?.apply { hide() }.run { null }
        // getToolBar returns null unless needToolbar is set, so all of this wiring is skipped for
        // fragments without a toolbar.
        getToolBar()?.also { toolbar ->
            baseActivity.setSupportActionBar(toolbar)
            // Clears the built-in action bar title so that only the custom title and logo views
            // show text.
            toolbar.title = null
            ivLogoToolbar = toolbar.findViewById(R.id.ivLogoToolbar)
            tvTitleToolbar = toolbar.findViewById(R.id.tvTitleToolbar)
            // A fullscreen section hides both the app bar and the toolbar.
            isFullScreen = section?.options?.fullscreen ?: false
            if (isFullScreen) {
                changeToolbarVisibility(false)
            } else {
                changeToolbarVisibility(true)
            }
            btBurgerIcon = toolbar.findViewById(R.id.buttonHome)
            backButton = toolbar.findViewById(R.id.buttonBack)
            btBurgerIcon?.changeTouchableAreaOfView(50)
            backButton?.changeTouchableAreaOfView(50)
            mBtAuth = toolbar.findViewById(R.id.buttonAuthent)
            // A user who is not connected gets an analytics event and the authentication screen; a
            // connected user gets the account screen.
            mBtAuth?.setOnClickListener {
                if (!baseActivity.isConnected()) {
                    AnalyticsUtils.recordEvent("EV_MENU_CONNECT", null)
                    startActivity(AuthentRouter.getIntent(requireContext()))
                } else {
                    startActivity(MyAccountActivity.getIntent(requireContext()))
                }
            }
            val qdaKt = qda.getApplicationStructureKt()
            qdaKt?.let {
                // A null backButtonType falls back to CHEVRON's value; a name that matches no
                // constant makes valueOf throw IllegalArgumentException.
                when (BackButtonTypeEnum.valueOf(qdaKt.backButtonType?.toUpperCase(Locale.getDefault())
                    ?: BackButtonTypeEnum.CHEVRON.value)) {
                    // The squared style sizes the back button to SQUARED_BACK, fills it with user
                    // colour 1 and tints it with user colour 3. It also locks the toolbar colour
                    // through enableToolbarColor.
                    BackButtonTypeEnum.SQUARED_CHEVRON -> {
                        backButton?.layoutParams?.apply {
                            height = resources.getDimension(R.dimen.SQUARED_BACK)
                                .toInt()
                        }
                        backButton?.layoutParams?.apply {
                            width = resources.getDimension(R.dimen.SQUARED_BACK)
                                .toInt()
                        }
                        val color = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)
                        val bgColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_1)
                        backButton?.backgroundColor = bgColor
                        setLeftActionColor(color)
                        enableToolbarColor = false
                    }
                    else -> {
                    }
                }
            }
            // This must run after btBurgerIcon and backButton are assigned above, because
            // showBackButton only touches those references.
            showBackButton(isBackScreen)
        }
        // With a section, both title and colour are applied; without one, only the welcome
        // section's colour is applied, and only if that section exists.
        section?.let {
            setToolbarInfo(it)
        } ?: run {
            val welcomeSection = Injection.provideQuickDataAccess().welcomeSection
            if (welcomeSection != null)
                setToolbarColor(welcomeSection)
        }
        baseView = baseContainer
        // Must follow the baseView assignment, because updateFont does nothing while baseView is
        // null.
        updateFont()
        return baseContainer
    }

    private fun updateFont() {
        baseView?.let { view ->
            baseActivity.initReplaceFonts(view)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only sections with a non-empty styles list get their colours applied.
        section?.apply {
            if (styles?.isNotEmpty() == true) {
                applySectionColor(this)
            }
        }
    }

    /**
     * The back screen shows the back button wired to onBackPressed and hides the burger. Otherwise
     * the burger is shown and toggles the menu, and initMenuToolBar may hide it again under
     * tab-bar navigation.
     */
    override fun showBackButton(isBackScreen: Boolean) {
        fragmentScope.launch {
            if (isBackScreen) {
                backButton?.show()
                this@BaseFragment.backButton?.setOnClickListener {
                    onBackPressed()
                }
                changeToolbarBurgerVisibility(View.GONE)
            } else {
                this@BaseFragment.btBurgerIcon?.show()
                this@BaseFragment.backButton?.hide()

                (this@BaseFragment.btBurgerIcon)?.setOnClickListener {
                    EventManager.sendOpenCloseMenu()
                }
                initMenuToolBar()
            }
        }
    }

    override fun toggleFab(showHide: Boolean) {
        baseActivity.toggleFabInApp(showHide)
    }

    override fun changeToolbarAuthButtonVisibility(visibility: Int) {
        fragmentScope.launch {
            // A nav bar configured without an account button forces the button hidden, whatever
            // visibility was requested.
            if (navBar != null && !navBar.showAccountButton) {
                mBtAuth?.hide()
            } else {
                mBtAuth?.visibility = visibility
            }
        }
    }

    override fun changeToolbarBurgerVisibility(visibility: Int) {
        fragmentScope.launch {
            btBurgerIcon?.visibility = visibility
        }
    }


    fun hideToolbarShadow() {
        fragmentScope.launch {
            // Sets a black toolbar background and a zero app-bar elevation, which removes the
            // shadow.
            getToolBar()?.backgroundColor = ContextCompat.getColor(requireContext(), R.color.black)
            appToolBar?.let { ViewCompat.setElevation(it, 0f) }
        }
    }

    fun setLeftActionColor(color: Int) {
        fragmentScope.launch {
            btBurgerIcon?.setColorFilter(color)
            backButton?.setColorFilter(color)
        }
    }

    override fun setToolbarStyle(aSection: Section?) {
        // A null section is ignored and leaves the toolbar unchanged.
        aSection?.apply {
            setToolbarInfo(this)
        }
    }

    override fun setToolbarInfo(aSection: Section) {
        setToolbarTitle(aSection)
        setToolbarColor(aSection)
    }

    override fun setToolbarTitle(title: String) {
        // Switches the toolbar to text mode: the logo is hidden and the title view shows the given
        // text.
        baseActivity.resetOldToolbar()
        this.title = title
        ivLogoToolbar?.hide()
        tvTitleToolbar?.show()
        tvTitleToolbar?.text = title
    }

    /**
     * Each call looks the toolbar up again and re-applies the overflow icon tint when a
     * COLOR_NAVBAR_ICON_TINT style exists. The `!!` throws if that style has no colour, and the
     * tint is skipped while the fragment has no context.
     */
    open fun getToolBar(): Toolbar? {
        return if (needToolbar) {
            val toolBar = baseAppBar?.findViewById<MAToolbar>(R.id.toolbar_actionbar)
            qda.getStyle(ElementNameEnum.COLOR_NAVBAR_ICON_TINT.value)?.also { colorNavBar ->
                context?.let { ctx ->
                    val colorConvert = Color.parseColor(ColorUtils.normalizeColor(colorNavBar.color!!))
                    toolBar?.overflowIcon = IconMenuProvider.getImage(ctx, R.drawable.ico_menu, colorConvert)
                }
            }
            toolBar
        } else {
            null
        }
    }

    fun changeToolbarVisibility(isVisible: Boolean) {
        if (isVisible) {
            appToolBar?.show()
            getToolBar()?.show()
        } else {
            appToolBar?.hide()
            getToolBar()?.hide()
        }
    }

    internal fun initMenuToolBar() {
        // Under tab-bar navigation the burger is hidden, and the account button shows unless the
        // subscription is PUBLIC. Under any other menu type the burger shows and the account
        // button is hidden.
        if (Injection.provideQuickDataAccess().menuType == MenuTypeEnum.TAB_BAR_NAVIGATION) {
            if (Injection.provideQuickDataAccess().subscriptionType == SubcriptionTypeEnum.PUBLIC) {
                changeToolbarAuthButtonVisibility(View.GONE)
            } else {
                changeToolbarAuthButtonVisibility(View.VISIBLE)
            }

            changeToolbarBurgerVisibility(View.GONE)
        } else {
            changeToolbarAuthButtonVisibility(View.GONE)
            changeToolbarBurgerVisibility(View.VISIBLE)
        }
    }

    fun setToolbarTitle(aSection: Section) {
        // A section with no navBarTitle leaves the current title in place.
        aSection.navBarTitle?.also {
            setToolbarTitle(it)
        }
    }

    fun setToolbarColor(section: Section) {
        setToolbarColor(StylesUtils.getToolbarColor(section))
    }

    fun setToolbarColor(colorStr: String) {
        setToolbarColor(Color.parseColor(ColorUtils.normalizeColor(colorStr)))
    }

    /**
     * When colouring is enabled, the given colour is stored; when disabled, the argument is
     * ignored and the global back colour is stored. Either way, the stored value is posted to the
     * toolbar, so it applies once the view processes its queue.
     */
    open fun setToolbarColor(colorToolbar: Int) {
        if (enableToolbarColor) {
            this.colorToolbar = colorToolbar
            getToolBar()?.apply {
                post {
                    setBackgroundColor(colorToolbar)
                }
            }
        } else {
            this.colorToolbar = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK)
        }
        getToolBar()?.apply {
            post {
                setBackgroundColor(this@BaseFragment.colorToolbar)
            }
        }
    }

    fun setToolbarLogo(simpleSwContent: SimpleSwContent) {
        // Switches the toolbar to logo mode: the title is hidden and the image is loaded into the
        // logo view.
        baseActivity.resetOldToolbar()
        tvTitleToolbar?.hide()
        ivLogoToolbar?.show()
        ivLogoToolbar?.let {
            ImageProvider.getPrivate(Injection.requireAppConfig(), null, it, simpleSwContent)
        }
    }

    /**
     * Shows the text title and the drawable logo side by side.
     */
    fun setToolbarInfo(title: String, aDrawable: Drawable) {
        baseActivity.resetOldToolbar()
        tvTitleToolbar?.show()
        tvTitleToolbar?.text = title
        ivLogoToolbar?.show()
        ivLogoToolbar?.setImageDrawable(aDrawable)
    }

    private fun refreshMenuButton() {
        if (Injection.provideQuickDataAccess().menuType == MenuTypeEnum.TAB_BAR_NAVIGATION) {
            changeToolbarBurgerVisibility(View.GONE)
        } else {
            changeToolbarBurgerVisibility(View.VISIBLE)
        }
    }

    /**
     * Always posts, so the action runs on a later main-thread message, never synchronously.
     */
    fun runOnUiThread(action: Runnable) {
        handler.post(action)
    }

    private fun getEnclosingCircleRadius(v: View, cx: Int, cy: Int): Int {
        val x = cx + v.left
        val y = cy + v.top
        val topLeft = Math.hypot((x - v.left).toDouble(), (y - v.top).toDouble()).toInt()
        val topRight = Math.hypot((v.right - x).toDouble(), (y - v.top).toDouble()).toInt()
        val bottomLeft = Math.hypot((x - v.left).toDouble(), (v.bottom - y).toDouble()).toInt()
        val bottomRight = Math.hypot((v.right - x).toDouble(), (v.bottom - y).toDouble()).toInt()
        val list = mutableListOf(topLeft, topRight, bottomLeft, bottomRight)
        return Collections.max(list)
    }


    /**
     * Hook called by generateHeaderToolbar when there is no top image and a toolbar is in use; the
     * default does nothing.
     */
    protected open fun disableAppBarExtended() {

    }

    protected fun generateHeaderToolbar(
        topImage: SimpleSwContent?,
        collapsingToolbarLayout: CollapsingToolbarLayout,
        appBar: AppBarLayout,
        ivToolBar: ImageView,
        scrollView: NestedScrollView?,
        contentImageView: ImageView
    ) {
        // A missing section is treated as the GENERIC template.
        val contentTemplateType = section?.getEnumContentTemplateType() ?: ContentTemplateTypeEnum.GENERIC
        when (contentTemplateType) {
            // LIVE and GENERIC_2 keep the toolbar colour as the background but use the global back
            // colour for both scrims.
            ContentTemplateTypeEnum.LIVE,
            ContentTemplateTypeEnum.GENERIC_2 -> {
                val colorGlobalBack = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK)
                collapsingToolbarLayout.setBackgroundColor(colorToolbar)
                collapsingToolbarLayout.setContentScrimColor(colorGlobalBack)
                collapsingToolbarLayout.setStatusBarScrimColor(colorGlobalBack)
            }
            else -> {
                // Other templates apply colorToolbar only when it is not white (-1), so the layout
                // keeps its own colours while colorToolbar is still the default.
                if (colorToolbar != -1) {
                    collapsingToolbarLayout.setBackgroundColor(colorToolbar)
                    collapsingToolbarLayout.setContentScrimColor(colorToolbar)
                    collapsingToolbarLayout.setStatusBarScrimColor(colorToolbar)
                }
            }
        }

        // Titles over 25 characters get the CollapsedAppBar appearance and a 24dp bottom margin;
        // for example, a density of 3.0 gives a margin of 72px.
        if (title.length > 25) {
            val scale = resources.displayMetrics.density
            collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.CollapsedAppBar)
            collapsingToolbarLayout.setExpandedTitleMargin(0, 0, 0, (24 * scale).toInt())
        }
        // The font handler is asked for a typeface matching the current collapsed title style, and
        // the result is used for both title states.
        val typeface = fontHandler.getTypeFace(requireContext(), collapsingToolbarLayout.collapsedTitleTypeface.style)
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface)
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface)
        collapsingToolbarLayout.title = title
        collapsingToolbarLayout.setExpandedTitleColor(-1)
        collapsingToolbarLayout.setCollapsedTitleTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_NAVBAR_TEXT))

        // The back-button tint only changes when there is a top image. Squared style tints with
        // user colour 3 and flattens the app bar; chevron style switches tint on scroll, so an
        // offset of -250 gives user colour 3 and -100 gives white.
        topImage?.also {
            val qdaKt = qda.getApplicationStructureKt()
            qdaKt?.also {
                when (BackButtonTypeEnum.valueOf(qdaKt.backButtonType?.toUpperCase(Locale.getDefault())
                    ?: BackButtonTypeEnum.CHEVRON.value)) {
                    BackButtonTypeEnum.SQUARED_CHEVRON -> {
                        val color = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)
                        setLeftActionColor(color)
                        appToolBar?.elevation = 0f
                    }
                    BackButtonTypeEnum.CHEVRON -> {
                        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
                            if (verticalOffset < -200) {
                                setLeftActionColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3))
                            } else {
                                setLeftActionColor(Color.parseColor("#ffffff"))
                            }
                        })
                    }
                    else -> {
                    }
                }
            }
        }

        // Covers both a null topImage and one without a URL: the inline image is hidden, and then
        // either the hook runs or, without a toolbar, the app bar is hidden.
        if (topImage?.url == null) {
            contentImageView.hide()
            if (needToolbar) {
                disableAppBarExtended()
            } else {
                appBar.hide()
            }
        } else {
            val appConfig = Injection.requireAppConfig()
            // With a toolbar, the image goes into ivToolBar inside the app bar. The toolbar turns
            // transparent and colour updates are locked so later setToolbarColor calls cannot
            // repaint over the image.
            if (needToolbar) {
                getToolBar()?.apply {
                    post {
                        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    }
                }
                enableToolbarColor = false

                ImageProvider.getPrivate(appConfig, null, ivToolBar, topImage, object : ImageRequestListener<Drawable>() {
                    override fun onLoadFailed() {
                        super.onLoadFailed()
                        Log.d(BaseFragment.LOG_TAG, "image generic : " + topImage.url)
                    }

                    override fun onResourceReady(resource: Drawable) {
                        super.onResourceReady(resource)

                        scrollView?.scrollTo(0, 0)

                        val bitmap = drawableToBitmap(resource)
                        val dominantColor = bitmap?.let { bitmap.getDominantColor() }
                        val colorText = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_NAVBAR_TEXT)
                        dominantColor?.also {
                            // The expanded title colour depends on getDarkness against 0.75. A
                            // dark image with dark text keeps the text colour, and a dark image
                            // with light text uses black. A light image with dark text uses white,
                            // and a light image with light text keeps the text colour.
                            if (it.getDarkness() > 0.75) {
                                if (colorText.getDarkness() > 0.75) {
                                    collapsingToolbarLayout.setExpandedTitleColor(colorText)
                                } else {
                                    collapsingToolbarLayout.setExpandedTitleColor(Color.BLACK)
                                }
                            } else {
                                if (colorText.getDarkness() > 0.75) {
                                    collapsingToolbarLayout.setExpandedTitleColor(-1)
                                } else {
                                    collapsingToolbarLayout.setExpandedTitleColor(colorText)
                                }
                            }
                        } ?: run {
                            // With no dominant colour, the expanded title stays white.
                            collapsingToolbarLayout.setExpandedTitleColor(-1)
                        }
                    }
                }, false)

                appBar.show()
                contentImageView.hide()

            } else {
                // Without a toolbar, the image is shown inline at full screen width, the app bar
                // is hidden and toolbar colouring is re-enabled.
                enableToolbarColor = true

                val point = Point()

                // If lifecycleActivity is null, point stays at (0,0), so the image gets width 0
                // and whatever height getScaleHeight returns for 0.
                lifecycleActivity?.apply {
                    windowManager?.defaultDisplay?.getSize(point)
                }

                val screenWidth = point.x
                val height: Int = topImage.getScaleHeight(screenWidth)
                contentImageView.layoutParams.height = height
                contentImageView.layoutParams.width = screenWidth
                appBar.hide()
                contentImageView.show()

                ImageProvider.getPrivate(appConfig, null, contentImageView, topImage, object : ImageRequestListener<Drawable>() {
                    override fun onLoadFailed() {
                        super.onLoadFailed()

                        Log.d(LOG_TAG, "image generic : " + topImage.url)
                    }

                    override fun onResourceReady(resource: Drawable) {
                        super.onResourceReady(resource)
                        scrollView?.scrollTo(0, 0)
                    }
                })
            }
            // Scrolls to the top at once; the load listeners scroll to the top again once the
            // image is ready.
            scrollView?.scrollTo(0, 0)
        }
    }

    @Subscribe
    open fun onEvent(event: UpdateStructureMessage) {
        // After a structure update, if the fragment's section no longer exists, a
        // ShowWelcomeMessage event is posted.
        Log.d(false, Companion.LOG_TAG, "onEvent UpdateStructureMessage typeDate=" + event.typeData)
        if (!Injection.provideQuickDataAccess().sectionExists(this.sectionId)) {
            EventManager.postEvent(ShowWelcomeMessage())
        }
    }

    companion object {
        private val LOG_TAG = BaseFragment::class.java.simpleName
        const val PARAM_ID_SECTION = "PARAM_SECTION_ID"
        const val PARAM_ID_DETAIL = "PARAM_DETAIL_ID"
        /**
         * Reads the app config on every access rather than caching the value.
         */
        val isPlayer: Boolean
            get() = Injection.requireAppConfig().isPlayer
    }
}
