/*
 * Shows one text-style onboarding page for an entity and an optional section. onCreate injects the
 * dependencies. onCreateView inflates the layout. onViewCreated records the view with the parent
 * section's analytic tags, fills the title and subtitle, lets the entity place its pictures,
 * passes each view to applySection and applies fonts to both texts. The binding exists only from
 * onCreateView until onDestroyView.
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
import io.galnovio.onboarding.databinding.OnboardingLayoutTextBinding
import io.galnovio.onboarding.di.DaggerOnBoardingComponent
import io.galnovio.onboarding.entity.OnboardingEntity
import io.galnovio.utils.Log

import javax.inject.Inject

class OnboardingEntityTextFragment(private val section: Section?, private val entity: OnboardingEntity) : Fragment() {


    companion object {
        private val LOG_TAG = OnboardingEntityTextFragment::class.java.simpleName

        fun newInstance(section: Section?, entity: OnboardingEntity) = OnboardingEntityTextFragment(section, entity)
    }

    /**
     * Holds the inflated layout; it is null before onCreateView and after onDestroyView.
     */
    private var _binding: OnboardingLayoutTextBinding? = null

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    @Inject
    lateinit var fontHandler: FontHandler

    /**
     * Non-null view of _binding; reading it outside the view's lifetime throws a
     * NullPointerException.
     */
    private val binding: OnboardingLayoutTextBinding
        get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the three injected fields before any view callback reads them; requireActivity
        // throws if the fragment is not attached to an activity.
        DaggerOnBoardingComponent.builder()
            .context(requireActivity())
            .appDependencies(EntryPointAccessors.fromApplication(requireActivity().applicationContext, DataProviderModuleDependencies::class.java)).build().inject(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = OnboardingLayoutTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(false, LOG_TAG, "OnboardingEntityTextFragment start")

        // If getSection returns null, recordView receives null instead of tags.
        val parentSection = databaseAccess.getSection(entity.sectionParentId)
        analyticsLogger.recordView( parentSection?.analyticTags)



        binding.tvOnboardingTextTitle.setText(entity.title)
        binding.tvOnboardingTextSubtitle.setText(entity.subtitle)

        val config = Injection.requireAppConfig()


        // Gives the entity the three top images and both background images, with null in the
        // fourth view slot.
        entity.updatePicture(
            config,
            binding.top.ivOnboardingTopLeft,
            binding.top.ivOnboardingTopCenter,
            binding.top.ivOnboardingTopRight,
            null,
            binding.ivOnboardingTextBackgroundTop,
            binding.ivOnboardingTextBackgroundBottom
        )

        // Every view, including both backgrounds, receives the same possibly null section.
        binding.onboardingFragmentBg.applySection(section)
        binding.top.ivOnboardingTopLeft.applySection(section)
        binding.top.ivOnboardingTopCenter.applySection(section)
        binding.top.ivOnboardingTopRight.applySection(section)
        binding.tvOnboardingTextTitle.applySection(section)
        binding.tvOnboardingTextSubtitle.applySection(section)


        binding.ivOnboardingTextBackgroundBottom.applySection(section)
        binding.ivOnboardingTextBackgroundTop.applySection(section)

        fontHandler.applyFont(binding.tvOnboardingTextTitle)

        fontHandler.applyFont(binding.tvOnboardingTextSubtitle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the layout reference because the fragment can outlive its view.
        _binding = null
    }
}
