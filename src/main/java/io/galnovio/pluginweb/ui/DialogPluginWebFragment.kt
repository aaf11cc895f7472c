/*
 * Shows a PluginWebFragment inside a dialog and passes on the section id, the URL and an optional
 * nested bundle that it reads from its own arguments. onCreate injects the analytics logger and
 * database access through a Dagger component. onCreateView reads the arguments and places the
 * child fragment in containerPlugin. onViewCreated then logs a view with the section's analytic
 * tags, which relies on the injection done in onCreate.
 */
package io.galnovio.pluginweb.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.EntryPointAccessors
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.pluginweb.R
import io.galnovio.pluginweb.di.DaggerPluginWebComponent
import io.galnovio.pluginweb.di.PluginWebComponent
import javax.inject.Inject

class DialogPluginWebFragment : DialogFragment() {

    @Inject lateinit var analyticsLogger: AnalyticsLogger
    @Inject lateinit var databaseAccess: DatabaseAccess

    private var sectionId: Long = 0
    private var url: String? = null
    /**
     * Set only when the arguments contain PARAM_BUNDLE, which getFragment never puts, so otherwise
     * it stays null.
     */
    private var args: Bundle? = null

    companion object {
        private const val PARAM_SECTION_ID = "PARAM_SECTION_ID"
        private const val PARAM_DETAIL_ID = "PARAM_DETAIL_ID"
        private const val PARAM_BUNDLE = "PARAM_BUNDLE"

        /**
         * Stores idSection and url in the arguments Bundle so that they are still there if the
         * fragment is recreated.
         */
        fun getFragment(idSection: Long, url: String?): DialogPluginWebFragment {
            return DialogPluginWebFragment().apply {
                val bundle = Bundle()
                bundle.putLong(PARAM_SECTION_ID, idSection)
                bundle.putString(PARAM_DETAIL_ID, url)
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Builds the component from the hosting activity and the application's
        // DataProviderModuleDependencies entry point, then fills the @Inject fields.
        DaggerPluginWebComponent.builder()
            .context(requireActivity())
            .appDependencies(EntryPointAccessors.fromApplication(requireActivity().applicationContext,
                DataProviderModuleDependencies::class.java))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.dialog_plugin_web, container, false)

        // get parameters from the fragment arguments
        this.url = requireArguments().getString(PARAM_DETAIL_ID)
        sectionId = requireArguments().getLong(PARAM_SECTION_ID)
        if (requireArguments().containsKey(PARAM_BUNDLE))
            args = requireArguments().getBundle(PARAM_BUNDLE)

        dialog?.setTitle("DialogFragment Tutorial")

        val fragment = PluginWebFragment.getFragment(sectionId, url, args)
        // This runs on each view creation, so every recreated view gets a new PluginWebFragment in
        // place of the one in containerPlugin; commit() applies the change asynchronously.
        childFragmentManager.beginTransaction().replace(R.id.containerPlugin, fragment,
            "dialWebFrag").commit()
        // Gives the child a reference to this dialog.
        fragment.dialog = this

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getSection may return null, and then null is passed as the tags.
        analyticsLogger.recordView(databaseAccess.getSection(sectionId)?.analyticTags)
    }
}
