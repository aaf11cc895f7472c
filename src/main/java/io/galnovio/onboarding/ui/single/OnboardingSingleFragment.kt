/*
 * Hosts a paged onboarding flow for one section, with Next and Skip buttons and a page indicator
 * styled from that section's colors. The view model is asked for the screens, and updateOnboarding
 * later fills the adapter and refreshes the indicator. Page changes and data reloads both go
 * through updatePosition, which uses pagePosition, itLast and showSkipAtEnd to choose the Next
 * label and whether Skip is shown. Finishing through either button calls setOnboardingIsFinish
 * with sectionId before leaving the activity.
 */
package io.galnovio.onboarding.ui.single

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.ColorUtils
import dagger.hilt.android.EntryPointAccessors
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.stepper.internal.util.TintUtil
import io.galnovio.onboarding.R
import io.galnovio.onboarding.databinding.FragmentLayoutSingleBinding
import io.galnovio.onboarding.di.DaggerOnBoardingComponent
import io.galnovio.onboarding.entity.OnboardingEntity
import io.galnovio.onboarding.entity.OnboardingListEntities
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleVMFragment
import javax.inject.Inject

class OnboardingSingleFragment : ModuleVMFragment<OnboardingSingleContract.ViewModel>(),
    OnboardingSingleContract.View {

    /* ------------------------------------------------------------------------------------------------------------- */
    /* ---------------------------------------- Begin Companion object ----------------------------------------------*/
    /* ------------------------------------------------------------------------------------------------------------- */

    companion object {
        private val LOG_TAG: String = OnboardingSingleFragment::class.java.simpleName

        /**
         * Builds the fragment with the section id stored under "PARAM_SECTION_ID". A caller's
         * bundle gets the key added to it, and a null bundle is replaced by a new empty one.
         */
        fun getFragment(sectionId: Long, args: Bundle?): OnboardingSingleFragment {
            val fragment =
                OnboardingSingleFragment()
            val arguments = args ?: Bundle()
            arguments.putLong("PARAM_SECTION_ID", sectionId)
            fragment.arguments = arguments
            return fragment
        }
    }

    /* ------------------------------------------------------------------------------------------------------------- */
    /* ---------------------------------------- Begin private members -----------------------------------------------*/
    /* ------------------------------------------------------------------------------------------------------------- */

    private var _binding: FragmentLayoutSingleBinding? = null

    /**
     * The non-null accessor throws if used before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = _binding!!
    
    private lateinit var adapter: OnboardingAdapter

    /**
     * Index of the page now shown. It is kept across updateOnboarding so the buttons still match
     * the current page after the list is reloaded.
     */
    private var pagePosition: Int = 0
    /**
     * Set only by updatePosition. The Next click reads it to decide between moving forward and
     * finishing.
     */
    private var itLast: Boolean = false

    /**
     * The fragment's own list of screens. itLast measures against its size.
     */
    private var listEntities = ArrayList<OnboardingEntity>()

    /**
     * While true, updatePosition leaves the button labels, Skip visibility and Next colors as they
     * are.
     */
    private var showSkipAtEnd: Boolean = false

    @Inject lateinit var analyticsLogger: AnalyticsLogger
    @Inject lateinit var databaseAccess: DatabaseAccess
    @Inject lateinit var fontHandler: FontHandler


    /* ------------------------------------------------------------------------------------------------------------- */
    /* ---------------------------------------- Begin ViewModel override methods ------------------------------------*/
    /* ------------------------------------------------------------------------------------------------------------- */

    override val viewModel: OnboardingSingleViewModel by lazy {
        // Created on first access and scoped to this fragment through ViewModelProvider(this).
        ViewModelProvider(this).get(OnboardingSingleViewModel::class.java)
    }

    /* ------------------------------------------------------------------------------------------------------------- */
    /* ---------------------------------------- Begin Another override methods --------------------------------------*/
    /* ------------------------------------------------------------------------------------------------------------- */

    override fun getSection(): Section? {
        // Reads the section for sectionId. It may return null, and the color and analytics calls
        // below are given that value as it is.
        return databaseAccess.getSection(sectionId)
    }

    /* ------------------------------------------------------------------------------------------------------------- */
    /* ---------------------------------------- Begin Lifecycle override methods ------------------------------------*/
    /* ------------------------------------------------------------------------------------------------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen here, before onViewCreated. Otherwise the lateinit
        // analyticsLogger, databaseAccess and fontHandler throw on first use.
        DaggerOnBoardingComponent
            .builder()
            .context(requireActivity())
            .appDependencies(EntryPointAccessors.fromApplication(requireActivity().applicationContext, DataProviderModuleDependencies::class.java))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentLayoutSingleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val section = getSection()
        analyticsLogger.recordView(section?.analyticTags)

        // The child fragment manager is passed, so the page fragments are attached to this
        // fragment.
        adapter = OnboardingAdapter(section, childFragmentManager)
        binding.vpOnboardingSimple.adapter = adapter
        // Only onPageSelected matters. It records the new index and updates the buttons for it.
        binding.vpOnboardingSimple.addOnPageChangeListener(object :
            androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            // this method will give you position when page is selected
            override fun onPageSelected(position: Int) {
                pagePosition = position
                updatePosition(pagePosition)
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.btOnboardingSimpleNext.setOnClickListener(View.OnClickListener {
            // Not on the last page: the index is advanced and the pager scrolls. onPageSelected
            // then sets pagePosition again from the pager's actual position.
            if (!itLast) {
                pagePosition++
                binding.vpOnboardingSimple.setCurrentItem(pagePosition, true)
            } else {
                // On the last page the onboarding is marked finished and the activity is closed.
                viewModel.setOnboardingIsFinish(requireContext(), sectionId)
                requireActivity().finish()
            }
        })

        binding.btOnboardingSimpleSkip.setOnClickListener(View.OnClickListener {
            // Skip also marks the onboarding finished, but it leaves through onBackPressed instead
            // of finish().
            viewModel.setOnboardingIsFinish(requireContext(), sectionId)
            requireActivity().onBackPressed()
        })


        // The chevron is tinted white only when the drawable resolves. A null drawable leaves the
        // right icon unset.
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_chevron_right)
        if (icon != null) {
            binding.btOnboardingSimpleNext.setRightIcon(
                TintUtil.tintDrawable(
                    icon,
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
            )
        }
        binding.btOnboardingSimpleNext.setRightBackGroundColor(
            StylesUtils.getGalnovioColor(
                section,
                ElementNameEnum.COLOR_OB_BUTTON1
            )
        )

        // The main background uses a lighter shade of the same button color, lightened by a factor
        // of 0.1. The right part keeps the unchanged color.
        binding.btOnboardingSimpleNext.setBackGroundColor(
            ColorUtils.lightenColor(
                StylesUtils.getGalnovioColor(
                    section,
                    ElementNameEnum.COLOR_OB_BUTTON1
                ), 0.1F
            )
        )
        // This text color holds until updatePosition runs with showSkipAtEnd false. It then
        // replaces it with COLOR_OB_BUTTON1_TEXT.
        binding.btOnboardingSimpleNext.setTextColor(
            StylesUtils.getGalnovioColor(
                section,
                ElementNameEnum.COLOR_MENU_LOGOUT_TEXT_SELECTED
            )
        )

        // Sizes are given in dp and converted to pixels. For example, at density 2.0 the line and
        // gap are 32px each and the stroke is 4px.
        val indSize: Float = 16F * resources.displayMetrics.density
        val gapSize: Float = 16F * resources.displayMetrics.density
        val stroke: Float = 2F * resources.displayMetrics.density

        binding.piOnboardingSimple.setStrokeWidth(stroke)
        binding.piOnboardingSimple.setLineWidth(indSize)
        binding.piOnboardingSimple.setGapWidth(gapSize)
        binding.piOnboardingSimple.setUnselectedColor(
            StylesUtils.getGalnovioColor(
                section,
                ElementNameEnum.COLOR_OB_PROGRESS_UNSELECT
            )
        )
        binding.piOnboardingSimple.setSelectedColor(
            StylesUtils.getGalnovioColor(
                section,
                ElementNameEnum.COLOR_OB_PROGRESS
            )
        )
        // Linking the indicator to the pager lets it follow page changes. updateOnboarding also
        // refreshes it when the screen count changes.
        binding.piOnboardingSimple.setViewPager(binding.vpOnboardingSimple)

        // OR keeps the existing paint flags and adds the underline.
        binding.btOnboardingSimpleSkip.paintFlags =
            binding.btOnboardingSimpleSkip.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        fontHandler.applyFont(binding.btOnboardingSimpleSkip)
        fontHandler.applyFont(binding.btOnboardingSimpleNext.textView)

        // The onboarding for sectionId is requested, and this fragment is registered as an
        // observer of the view model.
        viewModel.getOnboarding(sectionId)
        viewModel.addObserver(this)
    }

    /* ------------------------------------------------------------------------------------------------------------- */
    /* ---------------------------------------- Begin ModuleVMFragment override methods -----------------------------*/
    /* ------------------------------------------------------------------------------------------------------------- */

    override fun applySectionColor(section: Section) {

        // Both buttons apply the section themselves through applySection.
        binding.btOnboardingSimpleSkip.applySection(section)
        binding.btOnboardingSimpleNext.applySection(section)

    }

    /* ------------------------------------------------------------------------------------------------------------- */
    /* ---------------------------------------- Begin OnboardingSingleContract.View override methods ---------------*/
    /* ------------------------------------------------------------------------------------------------------------- */

    private fun updatePosition(position: Int) {
        // Recomputed on every call, even when showSkipAtEnd blocks the visual changes, so the Next
        // click always knows whether the page is the last one.
        itLast = itLast(position)
        if (!showSkipAtEnd) {
            if (itLast) {
                // On the last page Next reads "finish" and Skip becomes INVISIBLE. INVISIBLE still
                // takes up its layout space.
                binding.btOnboardingSimpleNext.text = getString(R.string.btn_finish)
                binding.btOnboardingSimpleSkip.visibility = View.INVISIBLE
            } else {
                binding.btOnboardingSimpleNext.text = getString(R.string.btn_next)
                binding.btOnboardingSimpleSkip.show()
            }
            // The section is read again here, and the same Next colors are reapplied as in
            // onViewCreated.
            val section = getSection()
            binding.btOnboardingSimpleNext.setRightBackGroundColor(
                StylesUtils.getGalnovioColor(
                    section,
                    ElementNameEnum.COLOR_OB_BUTTON1
                )
            )

            binding.btOnboardingSimpleNext.setBackGroundColor(
                ColorUtils.lightenColor(
                    StylesUtils.getGalnovioColor(
                        section,
                        ElementNameEnum.COLOR_OB_BUTTON1
                    ), 0.1F
                )
            )
            binding.btOnboardingSimpleNext.setTextColor(
                StylesUtils.getGalnovioColor(
                    section,
                    ElementNameEnum.COLOR_OB_BUTTON1_TEXT
                )
            )

        }
    }

    override fun updateOnboarding(onboardingListEntities: OnboardingListEntities) {
        Log.d(
            false,
            LOG_TAG,
            "updateOnboarding size : " + onboardingListEntities.listScreen.size
        )
        // The old screens are cleared before the new ones are added, so repeated updates do not
        // pile up duplicates.
        listEntities.clear()
        listEntities.addAll(onboardingListEntities.listScreen)
        adapter.listOnboarding = listEntities
        // Both the pager adapter and the indicator must be told, or they keep showing the old page
        // count.
        adapter.notifyDataSetChanged()
        binding.piOnboardingSimple.notifyDataSetChanged()
        // The indicator is hidden when there are fewer than two screens. For example, one screen
        // gives GONE and three give VISIBLE.
        binding.piOnboardingSimple.visibility =
            if (onboardingListEntities.listScreen.size < 2) View.GONE else View.VISIBLE
        // Re-evaluates the current page against the new size, since the last index may have
        // changed. For example, page 1 of a new two-screen list becomes the last page.
        updatePosition(pagePosition)
    }

    override fun setCustomSkitText(customText: String?) {
        // Sets the Skip label directly, so a null customText is passed to the view as it is.
        binding.btOnboardingSimpleSkip.text = customText
    }

    override fun forceSkipDisplayAtEnd(show: Boolean) {
        // true shows only Skip and hides Next, and false does the reverse. The stored flag then
        // stops updatePosition from changing them.
        if (show) {
            binding.btOnboardingSimpleSkip.show()
            binding.btOnboardingSimpleNext.hide()
        } else {
            binding.btOnboardingSimpleSkip.hide()
            binding.btOnboardingSimpleNext.show()
        }
        showSkipAtEnd = show
    }

    /* ------------------------------------------------------------------------------------------------------------- */
    /* ---------------------------------------- Begin Private methods -----------------------------------------------*/
    /* ------------------------------------------------------------------------------------------------------------- */

    private fun itLast(position: Int): Boolean {
        // Compares with size minus one. With 3 screens only position 2 is last, and with an empty
        // list the target is -1, so no page is last.
        return position == listEntities.size - 1
    }

    /* ------------------------------------------------------------------------------------------------------------- */
    /* ---------------------------------------- Begin Lifecycle methods ---------------------------------------------*/
    /* ------------------------------------------------------------------------------------------------------------- */

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the references to the destroyed view hierarchy. The fragment
        // itself can outlive it.
        _binding = null
    }
}
