/*
 * Builds one onboarding screen that shows an entity's title, subtitle and pictures, plus one
 * styled button for each entry in the entity's action list; tapping a button posts a
 * GenericActionMessage through EventManager. onCreate injects the dependencies through a Dagger
 * component fed from the application's entry point, so they are ready before onViewCreated reads
 * them. onCreateView inflates the binding, onViewCreated fills and styles it, and onDestroyView
 * drops it. Colors and view styling come from the Section passed in, which may be null.
 */
package io.galnovio.onboarding.ui.single.entity

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.ColorUtils

import dagger.hilt.android.EntryPointAccessors

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.view.MAButtonRight
import io.galnovio.genericui.view.stepper.internal.util.TintUtil
import io.galnovio.onboarding.R
import io.galnovio.onboarding.databinding.OnboardingLayoutActionBinding
import io.galnovio.onboarding.di.DaggerOnBoardingComponent
import io.galnovio.onboarding.entity.OnboardingEntity
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage

import javax.inject.Inject

/**
 * section and entity are kept as constructor properties and read only in onViewCreated; section is
 * passed unchanged to every styling call, even when it is null.
 */
class OnboardingEntityActionFragment(private val section: Section?, private val entity: OnboardingEntity) : Fragment()  {


    /**
     * Set in onCreateView and set back to null in onDestroyView, so the fragment stops referencing
     * the views once its view is destroyed.
     */
    private var _binding: OnboardingLayoutActionBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * These lateinit fields are filled by inject(this) in onCreate; reading any of them before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticsLogger: AnalyticsLogger
    @Inject
    lateinit var databaseAccess: DatabaseAccess

    @Inject
    lateinit var fontHandler: FontHandler

    companion object {
        @JvmStatic
        private val LOG_TAG = OnboardingEntityActionFragment::class.java.simpleName

        /**
         * Plain factory that forwards both arguments to the constructor.
         */
        fun newInstance(section: Section?, entity: OnboardingEntity): OnboardingEntityActionFragment {
            return OnboardingEntityActionFragment(section, entity)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the component with the hosting activity as context and application-level
        // dependencies from the entry point, then fills the @Inject fields; requireActivity throws
        // if the fragment is not attached.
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

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = OnboardingLayoutActionBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(false, LOG_TAG, "OnboardingEntityActionFragment start")


        // The view is recorded against the entity's parent section, looked up by id, not against
        // the section passed in; if the lookup finds nothing, null tags are passed on.
        val parentSection = databaseAccess.getSection(entity.sectionParentId)
        analyticsLogger.recordView(parentSection?.analyticTags)

        binding.tvOnboardingActionTitle.text = entity.title
        binding.tvOnboardingActionSubtitle.text = entity.subtitle


        // Hands the three top images, the center image and both background images to the entity,
        // which decides with the app config what each one shows.
        entity.updatePicture(Injection.requireAppConfig(), binding.top.ivOnboardingTopLeft, binding.top.ivOnboardingTopCenter, binding.top.ivOnboardingTopRight,
                binding.ivOnboardingActionCenter, binding.ivOnboardingActionBackgroundTop, binding.ivOnboardingActionBackgroundBottom);

        // Creates one button per action, in list order, and appends each to the actions container;
        // the index only picks the color scheme, and an empty list adds no buttons.
        for ((i, gamo) in entity.listActions.withIndex()){
            val button = MAButtonRight(requireContext())
            button.text = gamo.title

            // getDrawable can return null, so the white-tinted chevron is set only when the
            // drawable loads.
            val rightDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_chevron_right)

            if(rightDrawable != null){
                button.setRightIcon(TintUtil.tintDrawable(rightDrawable, ContextCompat.getColor(requireContext(), R.color.white)))
            }

            // Alternate button colors between even and odd positions
            if(i % 2 == 0){

                // Even indexes use the BUTTON1 colors: the right part gets the base color and the
                // body gets that color lightened by 0.1. With three actions, buttons 0 and 2 use
                // BUTTON1 and button 1 uses BUTTON2.
                button.setRightBackGroundColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_OB_BUTTON1));
                button.setBackGroundColor(ColorUtils.lightenColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_OB_BUTTON1), 0.1F));
                button.setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_OB_BUTTON1_TEXT));

            } else {
                // Odd indexes use the same layout of colors, taken from the BUTTON2 entries.
                button.setRightBackGroundColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_OB_BUTTON2));
                button.setBackGroundColor(ColorUtils.lightenColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_OB_BUTTON2), 0.1F));
                button.setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_OB_BUTTON2_TEXT));
            }




            // The lambda captures this iteration's gamo, so each button posts its own action; the
            // fragment leaves the handling of that action to whatever receives the event.
            button.setOnClickListener {
                val message = GenericActionMessage(gamo.action)
                EventManager.postEvent(message)
            }

            // Converts 35dp to pixels for the current screen density; for example, density 2.0
            // gives 70f, which toInt later truncates.
            val height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    35f,
                    resources.displayMetrics
            )

            val margin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    resources.displayMetrics
            )
            // Width fills the container; the WRAP_CONTENT height is replaced below by the fixed
            // 35dp height.
            val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, // Ancho
                    ViewGroup.LayoutParams.WRAP_CONTENT // Altura
            )

            // Only a bottom margin is set, which leaves an 8dp gap between stacked buttons.
            lp.setMargins(0,0,0, margin.toInt())
            lp.height = height.toInt()
            button.layoutParams = lp

            binding.llOnboardingActionActions.addView(button)
            // The font is applied to the button's inner text view after the button joins the
            // layout.
            fontHandler.applyFont(button.textView)
        }

        // Section styling is applied to the background, images and texts after their content has
        // been set.
        binding.onboardingFragmentBg.applySection(section)

        binding.ivOnboardingActionBackgroundTop.applySection(section)

        binding.top.ivOnboardingTopLeft.applySection(section)
        binding.top.ivOnboardingTopCenter.applySection(section)
        binding.top.ivOnboardingTopRight.applySection(section)
        binding.ivOnboardingActionCenter.applySection(section)
        binding.tvOnboardingActionTitle.applySection(section)
        binding.tvOnboardingActionSubtitle.applySection(section)

        binding.ivOnboardingActionBackgroundBottom.applySection(section)

        fontHandler.applyFont(binding.tvOnboardingActionTitle);
        fontHandler.applyFont(binding.tvOnboardingActionSubtitle);


    }

    /**
     * After this, any access to binding throws through the !! in its getter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
