/*
 * Base fragment for module screens. In onCreate it reads section and detail ids from its arguments
 * and looks for an OnModuleListener host. It then forwards title, back-button and FAB requests to
 * that host and leaves most inherited toolbar hooks empty. Each forwarding call uses
 * galnovioListener?., so requests made while no host was found are dropped. Subclasses supply
 * getSection, and its styles, when not empty, are applied once the view exists.
 */
package io.galnovio.utils.base.modules

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import io.galnovio.domain.app.content.Section
import io.galnovio.utils.Log
import io.galnovio.utils.base.IImageSelector
import io.galnovio.utils.base.IQRCodeListener
import io.galnovio.utils.base.IWaitingPermission
import io.galnovio.utils.base.GalnovioFragment
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ShowWelcomeMessage

abstract class ModuleBaseFragment : GalnovioFragment() {

    /**
     * Public, so a host can set it directly. A value set before onCreate survives only when there
     * is no parent fragment and the activity does not implement OnModuleListener.
     */
    var galnovioListener: OnModuleListener? = null

    var sectionId = 0L
        protected set

    protected var detailId = 0L
    protected var detailIdString : String? = null

    /**
     * Bundle.getLong returns 0 for a missing key, so -1 means there are no arguments at all and 0
     * means the arguments lack the key. parseDetailId behaves the same way.
     */
    open fun parseSectionId() = arguments?.getLong("PARAM_SECTION_ID") ?: -1L
    open fun parseDetailId() = arguments?.getLong("PARAM_DETAIL_ID") ?: -1L
    /**
     * Reads the same key as parseDetailId, but with getString. Bundle returns null here when the
     * stored value is a Long, and getLong returns 0 when it is a String, so only one of detailId
     * and detailIdString carries the id.
     */
    open fun parseDetailIdString() = arguments?.getString("PARAM_DETAIL_ID")

    interface OnModuleListener {
        fun startAction(action: String)
        fun showDetail(sectionId: Long, title: String, aFragment: GalnovioFragment, isDetail: Boolean)
        fun selectImage(max: Int, imageSelector: IImageSelector)
        fun onMSBackPressed(force: Boolean)
        fun toggleFab(showHide: Boolean)
        fun changeFabPosition(bottomMargin: Int)
        fun changeFragment(aFrag: ModuleBaseFragment)
        fun changeTitle(title: String)
        fun getToolBarRightAction(): AppCompatImageView?
        fun showBackButton(isBackScreen: Boolean)

        fun readQRCode(title: String? = null, listener: IQRCodeListener)
        fun requestPermission(permName: Array<String>, iWaitingPermission: IWaitingPermission)

        // params
        fun setModalMode(modalMode: Boolean)
        fun setStatusBarColor(color: Int)
        fun getStatusBarHeight(): Int
        fun toggleProgress(show: Boolean, message: String)
    }

    /**
     * The cast lets a null parent through, leaving galnovioListener null. A parent that does not
     * implement the interface throws and names the parent in the message.
     */
    open fun onAttachToParentFragment(parent: Fragment?) {
        try {
            galnovioListener = parent as OnModuleListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("$parent must implement OnModuleListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(LOG_TAG, "onCreate")
        super.onCreate(savedInstanceState)


        // Assigned only after super.onCreate; before this point sectionId keeps its initial 0.
        sectionId = parseSectionId()
        detailId = parseDetailId()
        detailIdString = parseDetailIdString()

        // The parent fragment is the first choice for the listener. Without one, the activity is
        // used only if it implements OnModuleListener, otherwise galnovioListener stays null.
        if (parentFragment != null) {
            onAttachToParentFragment(parentFragment)
        } else {
            Log.e(LOG_TAG, "Parent fragment is null, parentActivity is $lifecycleActivity")
            if (lifecycleActivity is OnModuleListener) {
                galnovioListener = lifecycleActivity as OnModuleListener
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null section, or null or empty styles, skips applySectionColor.
        getSection()?.let {
            if(it.styles?.isNotEmpty() == true) {
                applySectionColor(it)
            }
        }

    }

    override fun setToolbarInfo(aSection: Section) {
        // do nothing, we let the ms handle the rest
    }


    /**
     * Open so subclasses can change titling. setToolbarTitle routes here, so such an override also
     * covers inherited setToolbarTitle calls.
     */
    open fun setTitle(title: String) {
        galnovioListener?.changeTitle(title)
    }

    override fun setToolbarStyle(aSection: Section?) {
        // do nothing, we let the ms handle the rest
    }

    override fun setToolbarTitle(title: String) {
        setTitle(title)
    }

    override fun changeToolbarAuthButtonVisibility(visibility: Int) {
        // do nothing, should be override on some cases
    }

    override fun changeToolbarBurgerVisibility(visibility: Int) {
        // do nothing here
    }

    override fun showBackButton(isBackScreen: Boolean) {
        galnovioListener?.showBackButton(isBackScreen)
    }
    override fun toggleFab(showHide: Boolean) {
        galnovioListener?.toggleFab(showHide)
    }

    /**
     * Posts a ShowWelcomeMessage through EventManager instead of calling galnovioListener.
     */
    fun goBackToWelcome() {
        EventManager.postEvent(ShowWelcomeMessage())
    }

    open fun canGoBack() : Boolean {
        return true
    }

    open fun isDialog(): Boolean {
        return false
    }

    /**
     * A null return skips section styling in onViewCreated.
     */
    abstract fun getSection(): Section?

    companion object {
        private val LOG_TAG = ModuleBaseFragment::class.java.simpleName
        const val PARAM_CUSTOMS_ARG = "PARAM_CUSTOMS_ARG"

    }
}
