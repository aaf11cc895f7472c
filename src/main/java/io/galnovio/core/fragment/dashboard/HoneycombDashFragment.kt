/*
 * Shows a honeycomb-style dashboard for one section, made of an optional header, a slideshow
 * background and up to four quick-launch buttons. getFragment stores the section id in the
 * argument bundle, and parseSectionId reads it back from there. refreshData rebuilds the view from
 * the quick-data store, both when the view is created and when an EventBus update concerns this
 * section. The view binding exists only from onGalnovioCreateView until onDestroyView clears it.
 */
package io.galnovio.core.fragment.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galnovio.app.fragment.ui.SlideShowFragment
import com.galnovio.app.utils.QuickLaunchUtils

import dagger.hilt.android.AndroidEntryPoint

import io.galnovio.core.R
import io.galnovio.core.databinding.FragmentDashHoneyBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.MediaViewerEnum
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ShowWelcomeMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage

import org.greenrobot.eventbus.Subscribe
import io.galnovio.domain.app.commons.type

@AndroidEntryPoint
class HoneycombDashFragment : Hilt_HoneycombDashFragment() {

    /**
     * Set to null in onDestroyView so the fragment keeps no view references after its view is
     * destroyed; reading binding outside that window throws.
     */
    private var _binding: FragmentDashHoneyBinding? = null

    // This property is only valid between onGalnovioCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    companion object {
        /**
         * The id is stored under PARAM_SECTION_ID, the key that parseSectionId reads; if the two
         * keys differ, parseSectionId returns -1.
         */
        fun getFragment(aSectionId: Long): HoneycombDashFragment {
            val fragment = HoneycombDashFragment()
            val bundle = Bundle()
            bundle.putLong("PARAM_SECTION_ID", aSectionId)
            fragment.arguments = bundle
            return fragment
        }

        private val LOG_TAG = HoneycombDashFragment::class.java.simpleName
    }

    override fun onGalnovioCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root view to
        // the container itself.
        _binding = FragmentDashHoneyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(false)
        // refreshData writes through binding, so it can only run after onGalnovioCreateView has
        // inflated the layout.
        refreshData()
        hideToolbarShadow()
    }

    private fun refreshData() {
        val section = Injection.provideQuickDataAccess().getSection(sectionId)
        // For an unknown section, a welcome message is posted and the current views are left
        // unchanged.
        if (section == null) {
            EventManager.postEvent(ShowWelcomeMessage())
            return
        }

        // Set the header
        if (section.labelHeaderHC.isNullOrEmpty().not()) {
            binding.tvHeaderHoneyC.text = section.labelHeaderHC
            binding.tvHeaderHoneyC.visibility = View.VISIBLE
        } else {
            binding.tvHeaderHoneyC.visibility = View.GONE
        }

        // Set the background
        val imageSlideShowData = section.mediaViewers?.firstOrNull { it.type == MediaViewerEnum.SLIDE_SHOW }
        if (imageSlideShowData != null) {
            // The slideshow is created without a background flag and without a second option, as
            // both booleans are false.
            val slideShow: SlideShowFragment = SlideShowFragment.newInstance(section, imageSlideShowData, false, false)
            // Uses the child fragment manager, so the slideshow is attached as one of this
            // fragment's own child fragments.
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_bgcontainer, slideShow)
                .commit()
        } else {
            Log.e(LOG_TAG, "No slideshow data for this section")
        }


        // Set the quick launch section
        section.quicklaunchItems?.forEach { q ->
            val honeyBt = when (q.position) {
                1 -> binding.honeyBt1
                2 -> binding.honeyBt2
                3 -> binding.honeyBt3
                4 -> binding.honeyBt4
                else -> binding.honeyBt1
            }
            // Positions outside 1..4 fall back to the first slot: honeyBt1 for the button and
            // shapeTv1 for its text.
            val honeyBtTv = when (q.position) {
                1 -> binding.shapeTv1
                2 -> binding.shapeTv2
                3 -> binding.shapeTv3
                4 -> binding.shapeTv4
                else -> binding.shapeTv1
            }
            QuickLaunchUtils.setData(requireContext(), section, honeyBt, honeyBtTv, q, sectionChangeListener)
        }
    }

    @Subscribe
    fun onEvent(event: UpdateSectionMessage) {
        Log.d(false, LOG_TAG, "onEvent typeDate=" + event.typeData)
        // A refresh runs when the update names this section id, or when it covers ALL data.
        if (event.idSection == sectionId || event.typeData === DataDescrEnum.ALL) {
            refreshData()
        }
    }

    @Subscribe
    override fun onEvent(event: UpdateStructureMessage) {
        Log.d(false, LOG_TAG, "onEvent typeDate=" + event.typeData)
        // On a structure change the section may have been removed; in that case the old content
        // stays on screen and only a debug line is logged.
        if (Injection.provideQuickDataAccess().sectionExists(sectionId)) {
            refreshData()
        } else {
            Log.d(false, LOG_TAG, "onEvent update la section n'existe plus...$sectionId")
        }
    }

    override fun parseSectionId(): Long {
        return if (arguments != null) {
            // Returns -1 when arguments exist but have no PARAM_SECTION_ID entry.
            requireArguments().getLong("PARAM_SECTION_ID", -1L)
        } else {
            -1L
        }
    }

    override fun applySectionColor(section: Section) {
        // The top curve images and the header take the section's styling first, then each button
        // and its label, for slots 1 to 4.
        binding.imTopCurveShader.applySection(section)
        binding.imTopCurve.applySection(section)

        binding.tvHeaderHoneyC.applySection(section)

        // shapeTv1 is passed the section here, like shapeTv2 to shapeTv4.
        binding.honeyBt1.applySection(section)
        binding.shapeTv1.applySection(section)
        binding.honeyBt2.applySection(section)
        binding.shapeTv2.applySection(section)

        binding.honeyBt3.applySection(section)
        binding.shapeTv3.applySection(section)

        binding.honeyBt4.applySection(section)
        binding.shapeTv4.applySection(section)
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released only after super.onDestroyView() has run.
        _binding = null
    }
}
