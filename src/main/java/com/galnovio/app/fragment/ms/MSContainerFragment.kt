/*
 * Hosts one module's main fragment in a child frame, picking the module from the section type
 * passed in the arguments. On view creation it reads the arguments and checks the module's
 * permissions. It then either shows the module fragment at once or asks for the permissions first,
 * showing it only after every one is granted. As the module listener, it lets the hosted module
 * swap fragments, ask for permissions, open details and drive the toolbar, status bar, FAB,
 * progress and actions through the base activity. Two request codes keep the container's own
 * permission request apart from those the module asks for.
 */
package com.galnovio.app.fragment.ms

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.Params.PARAM_BUNDLE
import com.galnovio.utils.Params.PARAM_DETAIL_ID
import com.galnovio.utils.Params.PARAM_SECTION_ID

import dagger.hilt.android.AndroidEntryPoint

import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.base.GalnovioCentralBaseActivity
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.databinding.FragmentMsContainerBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.utils.Log
import io.galnovio.utils.base.IImageSelector
import io.galnovio.utils.base.IQRCodeListener
import io.galnovio.utils.base.IWaitingPermission
import io.galnovio.utils.base.GalnovioFragment
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.backgroundColor

@AndroidEntryPoint
class MSContainerFragment :
    Hilt_MSContainerFragment(),
    ModuleBaseFragment.OnModuleListener {

    /**
     * Backing field for the view binding, set in onGalnovioCreateView and cleared in
     * onDestroyView; reading binding outside that window throws a NullPointerException.
     */
    private var _binding: FragmentMsContainerBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    /**
     * Listener from the latest requestPermission call; a new request overwrites it, and it is
     * cleared once a REQ_PERMI_MS_IN answer arrives.
     */
    private var waitingPermission: IWaitingPermission? = null
    /**
     * Fragment last placed in the child frame; back press, section color and plugin checks are
     * passed to it, and it stays null until something is shown.
     */
    private var currentFragment: GalnovioFragment? = null
    private var detail: String? = null
    private var customArgs: Bundle? = null
    private var sectionType: SectionTypeEnum? = null

    /**
     * Falls back to -1 when there are no arguments or no stored section id.
     */
    override fun parseSectionId(): Long = arguments?.getLong(PARAM_SECTION_ID, -1) ?: -1

    override fun onBackPressed(force: Boolean) {
        currentFragment?.onBackPressed(force)
    }

    override fun onGalnovioCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMsContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when the fragment has no arguments, and the cast on the next
        // line fails when PARAM_TYPE_SECTION is missing, so the fragment must be built through
        // getFragment.
        detail = requireArguments().getString(PARAM_DETAIL_ID, null)
        sectionType = requireArguments().getSerializable(PARAM_TYPE_SECTION) as SectionTypeEnum
        if (requireArguments().containsKey(PARAM_BUNDLE)) {
            customArgs = requireArguments().getBundle(PARAM_BUNDLE)
        }

        // Stays empty when no module matches the type or the module returns null; the loop then
        // finds nothing missing and the fragment is shown at once.
        var permissions = arrayOf<String>()
        ModuleManager.getModule(sectionType!!.value)?.let { module ->
            permissions = module.getPermissions() ?: arrayOf()
        }
        var permAllowed = true
        // A single missing permission makes permAllowed false, and the whole list is then
        // requested again, not only the missing entries.
        for (permission: String in permissions) {
            val granted =
                ContextCompat.checkSelfPermission(requireActivity(), permission)
            if (granted != PackageManager.PERMISSION_GRANTED) {
                permAllowed = false
            }
        }

        if (!permAllowed) {
            val baseActivity = baseActivity
            // Inside GalnovioCentralActivity the activity forwards the request and the answer back to
            // this fragment; elsewhere the fragment asks for itself with the same request code.
            if (baseActivity is GalnovioCentralActivity) {
                baseActivity.onNestedFragmentAskPermission(
                    permissions,
                    REQ_PERMI_MS,
                    this
                )
            } else {
                requestPermissions(permissions, REQ_PERMI_MS)
            }
        } else {
            // Passes false so the plain commit is used, since this runs during onViewCreated.
            showMSFragment(false)
        }
    }

    override fun applySectionColor(section: Section) {
        binding.fragmentMsContainerLayout.applySection(section)
        currentFragment?.applySectionColor(section)

        // The toolbar background takes the section's navbar color, after the layout and the child
        // fragment have been styled.
        getToolBar()?.backgroundColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_NAVBAR_BACK)
    }

    override fun canShowPluginFragment(): Boolean {
        // Reports false while no child fragment is shown.
        return currentFragment?.canShowPluginFragment() ?: false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        Log.e(LOG_TAG, "onRequestPermissionsResult : $requestCode")

        // An empty result array, as for a cancelled request, leaves this false, so an empty answer
        // never shows the fragment.
        var haveAllPerm = grantResults.isNotEmpty()
        when (requestCode) {
            REQ_PERMI_MS -> {
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        Log.e(
                            LOG_TAG, "Permission not granted : $result"
                        )
                        haveAllPerm = false
                    }
                }
                if (haveAllPerm) { // All granted => show MS media fragment
                    Log.d(
                        LOG_TAG, "all permission granted"
                    )
                    // Passes true so the result callback commits with commitAllowingStateLoss.
                    showMSFragment(true)
                } else {
                    // The frame stays empty; nothing requests the permissions again.
                    Log.e(LOG_TAG, "All permissions not granted")
                }
            }
            REQ_PERMI_MS_IN -> {
                // Only the listener stored by requestPermission is notified, and it receives true
                // only when every permission was granted; it is cleared afterwards so a later
                // answer cannot reach it twice.
                if (waitingPermission != null) {
                    waitingPermission!!.onPermissionAnswer(
                        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED },
                        ""
                    )
                }
                waitingPermission = null
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Asks ModuleManager for the module's main fragment using the section type, section id, detail
     * and custom arguments, then places it through the two-argument overload.
     */
    private fun showMSFragment(apply: Boolean) {
        if (initConfig()) {
            val frag: GalnovioFragment? = ModuleManager.getMainFrag(
                sectionType!!,
                sectionId,
                detail,
                customArgs
            )
            showMSFragment(frag, apply)
        } else {
            Toast.makeText(lifecycleActivity, R.string.media_not_already_here, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showMSFragment(frag: GalnovioFragment?, apply: Boolean) {

        // When the module yields no fragment, the frame keeps its current content and
        // currentFragment is left unchanged.
        if (frag == null) {
            Log.e(LOG_TAG, "Le fragment est null")
            return
        }
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Set before the commit, so delegated calls reach the new fragment right away.
        currentFragment = frag
        transaction.replace(
            R.id.fragment_ms_container_frame_layout, frag
        )
        // With apply true, commitAllowingStateLoss tolerates a commit after state has been saved;
        // with false, commit throws in that case.
        if (apply) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
    }

    private fun initConfig(): Boolean {
        return true
    }

    /**
     * super is not called, so nothing from the base class is written to outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // we don't save this fragment like this
    }

    /**
     * Lets the hosted module replace itself, always committing with state loss allowed.
     */
    override fun changeFragment(aFrag: ModuleBaseFragment) {
        showMSFragment(
            aFrag,
            true
        )
    }

    override fun allowBackPressed(force: Boolean): Boolean {
        // Falls back to the base class decision only when no child fragment is shown.
        return currentFragment?.allowBackPressed(force) ?: super.allowBackPressed(force)
    }

    /**
     * Looks up the section to get its type, then has the central base activity show aFragment
     * under that type and set the title; an unknown section or another activity type only logs.
     */
    override fun showDetail(sectionId: Long, title: String, aFragment: GalnovioFragment, isDetail: Boolean) {
        Log.e(LOG_TAG, "showDetail sectionId=$sectionId title=$title aFrag=${aFragment.javaClass}")

        val parentId = databaseAccess.getSection(sectionId)
        if (parentId != null) {
            if (baseActivity is GalnovioCentralBaseActivity) {
                val sTo = parentId.getEnumType()
                (baseActivity as GalnovioCentralBaseActivity).showFragment(
                    sTo,
                    sectionId,
                    aFragment
                )
                baseActivity!!.setTitle(title)
            } else {
                Log.e(false, LOG_TAG, "L'activité de base n'est pas du bon type $baseActivity")
            }
        } else {
            Log.e(false, LOG_TAG, "la section est inconnu : $sectionId")
        }
    }

    override fun requestPermission(permName: Array<String>, iWaitingPermission: IWaitingPermission) {
        Log.d(false, LOG_TAG, "PERMISSION : requestPermission $permName")
        // Stored before asking, so the answer under REQ_PERMI_MS_IN can reach it; a second request
        // made before the first answer replaces this listener, and the earlier one is never
        // called.
        waitingPermission = iWaitingPermission

        val baseActivity = baseActivity
        if (baseActivity is GalnovioCentralActivity) {
            baseActivity.onNestedFragmentAskPermission(
                permName,
                REQ_PERMI_MS_IN,
                this
            )
        } else {
            requestPermissions(permName, REQ_PERMI_MS_IN)
        }
    }

    override fun changeTitle(title: String) {
        baseActivity!!.setToolbarTitle(title)
    }

    override fun onMSBackPressed(force: Boolean) {
        EventManager.sendBackPress(force)
    }

    override fun toggleFab(showHide: Boolean) {
        baseActivity!!.toggleFabInApp(showHide)
    }

    override fun selectImage(max: Int, imageSelector: IImageSelector) {
        baseActivity!!.selectImage(max, imageSelector = imageSelector)

    }

    override fun readQRCode(title: String?, listener: IQRCodeListener) {
        baseActivity!!.launchQRCode(title, listener)
    }

    override fun setModalMode(modalMode: Boolean) {
        Log.e(LOG_TAG, "setModalMode $modalMode")
        // Hides the toolbar on the main dispatcher through fragmentScope, for either value of
        // modalMode.
        fragmentScope.launch(Dispatchers.Main) {
            changeToolbarVisibility(false) // we have to hide toolbar
        }
    }

    override fun setStatusBarColor(color: Int) {
        baseActivity!!.setStatusBarColor(color)
    }

    override fun getStatusBarHeight(): Int {
        return baseActivity!!.statusBarHeight
    }

    override fun startAction(action: String) {
        // The action is started for the app and project ids taken from the app config.
        val appConfig = Injection.requireAppConfig()
        GenericActionManager.startAction(baseActivity!!, appConfig.appId, appConfig.projectId, action)
    }

    /**
     * show true displays the progress with message; false hides it, and message is then not used.
     */
    override fun toggleProgress(show: Boolean, message: String) {
        if (show) {
            baseActivity!!.showProgress(message)
        } else {
            baseActivity!!.hideProgress()
        }
    }

    override fun changeFabPosition(bottomMargin: Int) {
        baseActivity!!.changeFabHigh(bottomMargin)
    }

    /**
     * The right action button found in the toolbar, or null when there is no toolbar or no such
     * view.
     */
    override fun getToolBarRightAction(): AppCompatImageView? = getToolBar()?.findViewById(R.id.buttonAction)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no view after its view is destroyed.
        _binding = null
    }

    companion object {
        private val LOG_TAG = MSContainerFragment::class.java.simpleName
        private const val PARAM_TYPE_SECTION = "PARAM_TYPE_SECTION"
        /**
         * 62 marks the container's own request made in onViewCreated; 63 marks requests the hosted
         * module makes through requestPermission.
         */
        private const val REQ_PERMI_MS = 62
        private const val REQ_PERMI_MS_IN = 63

        /**
         * The context parameter carries the section type and intent carries the optional custom
         * bundle; landingPageIdStr becomes the detail id read back in onViewCreated.
         */
        fun getFragment(context: SectionTypeEnum, sectionId: Long, landingPageIdStr: String?, intent: Bundle?): MSContainerFragment {
            val f = MSContainerFragment()
            // Build arguments
            val arg = Bundle()
            arg.putLong(PARAM_SECTION_ID, sectionId)
            arg.putString(PARAM_DETAIL_ID, landingPageIdStr)
            // PARAM_BUNDLE is only present when intent is given, matching the containsKey
            // check on read.
            if (intent != null) {
                arg.putBundle(PARAM_BUNDLE, intent)
            }
            arg.putSerializable(PARAM_TYPE_SECTION, context)
            f.arguments = arg
            return f
        }

        /**
         * Returns null when no module is registered for the type.
         */
        fun getPreviewFragment(sectionType: SectionTypeEnum, context: Context) =
            ModuleManager.getModule(sectionType.value)?.getPreviewFragment(context)

        /**
         * False when the section has no enum type, no module matches it, or the module has no
         * preview for this config and dimension.
         */
        fun havePreview(config: IConfig, section: Section, dimension: WidgetDimensionEnum): Boolean =
            section.getEnumType()
                ?.let { sectionType -> ModuleManager.getModule(sectionType.value) }
                ?.havePreviewFragment(config, section, dimension) == true
    }
}
