/*
 * Shows a section's quick-launch grid of up to eight shape buttons, each paired with a label, plus
 * a connect/disconnect text and an optional home button. After the view is created, the button and
 * label arrays are filled, and init() reads the section from QuickDataAccess. It then hides every
 * button and shows and fills one button for each quick-launch item, chosen by the item's position.
 * Section update events and refreshData() both rerun init(). Login and logout clicks go to
 * swayListener, and the home button posts a ToggleMenuMessage.
 */
package io.galnovio.core.fragment.dashboard.sway

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.galnovio.app.utils.QuickLaunchUtils
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.R
import io.galnovio.core.databinding.FragmentSwayHomeBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.QuickDataAccess
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.MenuTypeEnum
import io.galnovio.domain.enums.SubcriptionTypeEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.makeInVisible
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.MAShapeImageView
import io.galnovio.genericui.view.MATextView
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ToggleMenuMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import java.util.Locale
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class SwayHomeFrag : Hilt_SwayHomeFrag() {

    private var _binding: FragmentSwayHomeBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Set in onViewCreated; init() and launchAnimation() check it before touching views reached
     * through binding.
     */
    private var baseView: View? = null

    /**
     * Stays -1 when the argument is missing, the same default that onViewCreated reads back.
     */
    private var sectionId: Long = -1
    private var section: Section? = null

    companion object {
        fun newInstance(aSectionId: Long): SwayHomeFrag {
            val frag = SwayHomeFrag()
            val fragBundle = Bundle()
            // This key must match the one read in onViewCreated.
            fragBundle.putLong("PARAM_SECTION_ID", aSectionId)
            frag.arguments = fragBundle
            return frag
        }

        private val LOG_TAG = SwayHomeFrag::class.java.simpleName
    }

    /**
     * Boutons de lancement rapide, indexés par position
     */
    private var shapeBt = arrayOf<MAShapeImageView>()
    /**
     * Labels in the same index order as shapeBt, so index i pairs a button with its label.
     */
    private var shapeTv = arrayOf<MATextView>()
    /**
     * Passed to QuickLaunchUtils.setData for each quick-launch item.
     */
    var sectionChangeListener: ((Long) -> Unit)? = null

    /**
     * Taken from Injection when the fragment is constructed, not injected through Hilt like
     * fontHandler.
     */
    private val qda: QuickDataAccess = Injection.provideQuickDataAccess()
    private var dataSet : List<ItemQuickLaunch> = listOf()

    @Inject
    lateinit var fontHandler : FontHandler
    /**
     * Receives login and logout requests; when it is null, those clicks do nothing.
     */
    var swayListener: SwayDashFragment.SwayDashListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSwayHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseView = view
        sectionId = requireArguments().getLong("PARAM_SECTION_ID", -1)

        // Order matters: index 0 is button 1, which matches the item position minus one used in
        // init().
        shapeBt = arrayOf(
            binding.shape1Button,
            binding.shape2Button,
            binding.shape3Button,
            binding.shape4Button,
            binding.shape5Button,
            binding.shape6Button,
            binding.shape7Button,
            binding.shape8Button
        )
        shapeTv = arrayOf(
            binding.shape1TextView,
            binding.shape2TextView,
            binding.shape3TextView,
            binding.shape4TextView,
            binding.shape5TextView,
            binding.shape6TextView,
            binding.shape7TextView,
            binding.shape8TextView
        )

        // This is the initial handler; init() may replace it with the disconnect or login handler.
        binding.showConnectTextView.setOnClickListener {
            showLoginPage()
        }

        binding.homeButton.setOnClickListener {
            showLateralMenu()
        }

        // Must run after both arrays are filled, because init() indexes into them.
        init()
    }

    /**
     * Gère le click sur le bouton ouvrir le menu latéral
     */
    private fun showLateralMenu() {
        EventManager.postEvent(ToggleMenuMessage())
    }

    /**
     * Gère un event update de section
     */
    @Subscribe
    fun onEvent(event: UpdateSectionMessage) {
        // Reacts to updates of this section or to a global update. The section is reloaded in both
        // cases, but the view is rebuilt only when the event's section id equals sectionId.
        if ((event.typeData == DataDescrEnum.SECTIONS && (event.idSection == sectionId)) ||
                (event.typeData == DataDescrEnum.ALL)) {
            section = qda.getSection(sectionId)
            if (null == section) {
                Log.e(false, LOG_TAG, "La section a disparu")
            } else if (event.idSection == sectionId) {
                init()
            }
        }
    }

    private fun init() {
        section = qda.getSection(sectionId)
        if (section == null) {
            Log.d(false, LOG_TAG, "Section is null while refreshing")
        } else {
            // A null item list is treated as empty, which leaves every button hidden.
            dataSet = section!!.quicklaunchItems ?: listOf()
            for (item in shapeBt) {
                item.hide()
            }
            for (item in dataSet) {
                // Item positions are 1-based and must fall in 1..8, so position 3 lands at index
                // 2, the third button.
                val position = item.position - 1
                shapeBt[position].show()
                QuickLaunchUtils.setData(requireContext(), section!!, shapeBt[position], shapeTv[position],
                    item, sectionChangeListener
                )
                setAnimation(shapeBt[position], position)
            }

            if (baseView != null) {
                // A subscription name that is not a SubcriptionTypeEnum constant makes valueOf
                // throw. Uppercasing with Locale.ROOT keeps the match independent of the device
                // locale.
                val subscriptionType = qda.applicationStructure?.subscriptionType
                if (subscriptionType != null &&
                        SubcriptionTypeEnum.valueOf(subscriptionType.uppercase(Locale.ROOT)) == SubcriptionTypeEnum.PUBLIC) {
                    binding.showConnectTextView.makeInVisible()
                } else {
                    binding.showConnectTextView.show()
                    if (Injection.requireAppConfig().login != null) {
                        binding.showConnectTextView.setText(R.string.menu_disconnect)
                        binding.showConnectTextView.makeInVisible()
                        binding.showConnectTextView.setOnClickListener { disconnect() }
                    } else {
                        binding.showConnectTextView.setText(R.string.login_connect)
                        binding.showConnectTextView.show()
                        binding.showConnectTextView.setOnClickListener { showLoginPage() }
                    }
                }
                // This section option overrides the visibility chosen above.
                if (section?.options?.showLogin == false) {
                    binding.showConnectTextView.makeInVisible()
                }
                // Resets the button alpha to 1 and the text offset to 0.
                launchAnimation(1.0f)
            }
        }

        if (null != baseView) {
            val menuType = qda.menuType
            // The home button is visible only when the section is fullscreen and the menu type is
            // lateral.
            binding.homeButton.visibility = if (section?.options?.fullscreen == true &&
                MenuTypeEnum.isLateral(menuType)) View.VISIBLE else View.GONE

            // apply fonts
            fontHandler.applyFont(binding.showConnectTextView)
        }
    }

    private fun showLoginPage() {
        swayListener?.showPageLogin()
    }

    private fun disconnect() {
        swayListener?.onDisconnect()
    }

    fun refreshData() {
        init()
    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
        val animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        // Staggers the fade-in by index: the button at index 3 starts after 90 ms, and each fade
        // lasts 150 ms.
        animation.startOffset = (position * 30).toLong()
        animation.duration = 150
        viewToAnimate.startAnimation(animation)
    }

    /**
     * position is a progress factor supplied by the caller, with 1.0 meaning fully shown.
     */
    fun launchAnimation(position: Float) {
        Log.d(false, LOG_TAG, "launchAnimation position=$position")
        for (item in shapeBt) {
            if (item.visibility == View.VISIBLE) {
                // Only visible buttons are faded, so hidden slots are left untouched.
                item.alpha = position
            }
        }
        if (null != baseView && binding.showConnectTextView.visibility == View.VISIBLE) {
            // The offset is 100 - 100/position, so 1.0 gives 0 and 0.5 gives -100, moving the text
            // upward as position falls.
            binding.showConnectTextView.translationY =100 - (1.0f / position) * 100.0f
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the view hierarchy is not held after the view is destroyed; binding must not
        // be read afterwards.
        _binding = null
    }
}
