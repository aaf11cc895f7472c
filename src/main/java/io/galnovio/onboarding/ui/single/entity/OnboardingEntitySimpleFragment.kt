/*
 * Builds one onboarding screen that shows an entity's title, subtitle and pictures, with no
 * buttons. Dependencies are injected in onCreate, the binding is inflated in onCreateView, filled
 * and styled in onViewCreated, and released in onDestroyView. The Section passed in, which may be
 * null, drives the styling of each view.
 */
package io.galnovio.onboarding.ui.single.entity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import dagger.hilt.android.EntryPointAccessors

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.onboarding.databinding.OnboardingLayoutSingleBinding
import io.galnovio.onboarding.di.DaggerOnBoardingComponent
import io.galnovio.onboarding.entity.OnboardingEntity
import io.galnovio.utils.Log

import javax.inject.Inject

class OnboardingEntitySimpleFragment(private val section: Section?, private val entity: OnboardingEntity) : Fragment()  {


    private var _binding: OnboardingLayoutSingleBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * These lateinit fields are set by inject(this) in onCreate; reading them earlier throws.
     */
    @Inject
    lateinit var analyticsLogger: AnalyticsLogger
    @Inject
    lateinit var databaseAccess: DatabaseAccess

    @Inject
    lateinit var fontHandler: FontHandler

    companion object {
        @JvmStatic
        private val LOG_TAG = OnboardingEntitySimpleFragment::class.java.simpleName

        fun newInstance(section: Section?, entity: OnboardingEntity): OnboardingEntitySimpleFragment {
            return OnboardingEntitySimpleFragment(section, entity)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is built from the hosting activity and the application entry point, and it
        // must finish before onViewCreated uses the injected fields.
        DaggerOnBoardingComponent.builder()
            .context(requireActivity())
            .appDependencies(EntryPointAccessors.fromApplication(requireActivity().applicationContext, DataProviderModuleDependencies::class.java))
            .build()
            .inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // The binding is not attached to the container, because the fragment manager attaches the
        // returned root.
        _binding = OnboardingLayoutSingleBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(false, LOG_TAG, "OnboardingEntitySimpleFragment start")


        // Analytics uses the tags of the parent section looked up by entity.sectionParentId; if no
        // section is found, null tags are recorded.
        val parentSection = databaseAccess.getSection(entity.sectionParentId)
        analyticsLogger.recordView(parentSection?.analyticTags)

            binding.tvOnboardingSimpleTitle.text = entity.title
        binding.tvOnboardingSimpleSubtitle.text = entity.subtitle


        // The entity picks with the app config what each of the six image views shows.
        entity.updatePicture(Injection.requireAppConfig(), binding.top.ivOnboardingTopLeft, binding.top.ivOnboardingTopCenter, binding.top.ivOnboardingTopRight,
                binding.ivOnboardingSimpleCenter, binding.ivOnboardingSimpleBackgroundTop, binding.ivOnboardingSimpleBackgroundBottom);


        // Section styling is applied to every view only after its text and pictures have been set.
        binding.onboardingFragmentBg.applySection(section)

        binding.top.ivOnboardingTopLeft.applySection(section)
        binding.top.ivOnboardingTopCenter.applySection(section)
        binding.top.ivOnboardingTopRight.applySection(section)
        binding.tvOnboardingSimpleTitle.applySection(section)
        binding.ivOnboardingSimpleCenter.applySection(section)
        binding.tvOnboardingSimpleSubtitle.applySection(section)
        binding.ivOnboardingSimpleBackgroundBottom.applySection(section)
        binding.ivOnboardingSimpleBackgroundTop.applySection(section)

        fontHandler.applyFont(binding.tvOnboardingSimpleTitle);
        fontHandler.applyFont(binding.tvOnboardingSimpleSubtitle);
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; the binding getter throws after this.
        _binding = null
    }
}
