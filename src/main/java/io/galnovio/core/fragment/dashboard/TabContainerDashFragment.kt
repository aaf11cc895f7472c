/*
 * Shows a section's visible child sections as swipeable pages in a ViewPager2, with a TabLayout
 * header whose titles come from the database and whose colours come from the section's style
 * settings. onViewCreated sets up the page callback and fonts, then calls refreshData, which loads
 * the section by sectionId and builds the adapter, the tab mediator and the colours. If the
 * section is missing, refreshData posts ShowWelcomeMessage instead. Event-bus updates for this
 * section, or for the whole structure, go through reloadFragment, which shows the spinner and
 * reruns refreshData after 200 ms if the view still exists.
 */
package io.galnovio.core.fragment.dashboard

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.galnovio.dataprovider.DSKeyValueHelper
import com.galnovio.dataprovider.data.response.generics.GenericParams
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.ColorUtils
import com.galnovio.utils.unescape.StringEscapeUtils
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.databinding.FragmentTabContainerBinding
import io.galnovio.core.fragment.dashboard.adapter.SectionPagerAdapter
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ShowWelcomeMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class TabContainerDashFragment : Hilt_TabContainerDashFragment() {

    companion object {
        private val LOG_TAG = TabContainerDashFragment::class.java.simpleName
        /**
         * Stores the id under "PARAM_SECTION_ID", the same key parseSectionId reads back.
         */
        fun getFragment(aSectionId: Long): TabContainerDashFragment {
            val fragment = TabContainerDashFragment()
            val args = Bundle()
            args.putLong("PARAM_SECTION_ID", aSectionId)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentTabContainerBinding? = null
    /**
     * Throws outside the view lifetime, so the delayed and posted callbacks check _binding instead
     * of using this getter.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var coreRepository: GalnovioCoreRepository

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    private var mPageMargin = 0

    override fun onGalnovioCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTabContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Converts 4dp to pixels, so a display density of 3.0 gives 12.
        mPageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
        // Invalidating the options menu on every selection and scroll-state change lets the
        // activity rebuild its menu for the page now showing.
        binding.pagerSection.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                baseActivity.invalidateOptionsMenu()
            }

            override fun onPageScrollStateChanged(state: Int) {
                baseActivity.invalidateOptionsMenu()
            }
        })
        // The tabs get the font here, and refreshData applies it again after the mediator has
        // rebuilt the tab views.
        val fontHandler = fontHandler
        fontHandler.parseView(view)
        fontHandler.getTypeFace(requireContext(), Typeface.NORMAL)?.let {
            binding.tabsSections.applyFont(it, Typeface.NORMAL)
        }
        refreshData()
    }

    override fun applySectionColor(section: Section) {
        binding.tvNoData.applySection(section)
        binding.llContainer.applySection(section)
        binding.spinnerView.applySection(section)
    }

    private fun refreshData() {
        Log.d(LOG_TAG, "refreshData ")
        // A missing section stops here, with only a welcome message posted, and the spinner and
        // containers keep their current visibility.
        val section = databaseAccess.getSection(sectionId)
        if (section == null) {
            EventManager.postEvent(ShowWelcomeMessage())
            Log.d(LOG_TAG, "refreshData done ")
            return
        }

        binding.spinnerView.visibility = View.GONE

        // Get sections
        val mChildrenSections = ArrayList<Long>()
        // Only children whose visibility parameter is true become pages, in the order returned,
        // and their list index is the page position the mediator uses below.
        val childrens = databaseAccess.getItemQuickLaunch(sectionId)
        for (itm in childrens) {
            if (DSKeyValueHelper.getVisibilityParam(itm.sectionId)) mChildrenSections.add(itm.sectionId)
        }

        binding.tvNoData.visibility = View.GONE
        binding.llContainer.visibility = View.VISIBLE
        val mSectionAdapter = SectionPagerAdapter(this, mChildrenSections, databaseAccess)

        // The badge colours fall back to a red background and white text when the section defines
        // none.
        val colorBadgeBack =
            StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_BADGE_BACKGROUND, Color.RED)
        val colorBadgeTextIcon =
            StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_BADGE_TEXT, Color.WHITE)

        binding.pagerSection.adapter = mSectionAdapter

        // The callback runs once per page position and maps it through mChildrenSections to the
        // tab title; badge colours are set only on tabs that already carry a badge.
        TabLayoutMediator(
            binding.tabsSections, binding.pagerSection
        ) { tab: TabLayout.Tab, position: Int ->
            val itemSectionId = mChildrenSections[position]
            tab.text = databaseAccess.getSectionTitle(itemSectionId)
            tab.badge?.let {
                it.badgeTextColor = colorBadgeTextIcon
            }
            tab.badge?.let {
                it.backgroundColor = colorBadgeBack
            }
        }.attach()

        // The tab strip is hidden when there are zero or one pages; for example, a single visible
        // child shows its page with no header.
        binding.tabsSections.visibility =
            if (mSectionAdapter.itemCount > 1) View.VISIBLE else View.GONE

        val colorText =
            StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TAB_LEVEL_1_TEXT)
        val colorBack =
            StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TAB_LEVEL_1_BACK)
        val colorSelected =
            StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TAB_LEVEL_1_SELECTED)

        // One text colour is used for both selected and unselected tabs, and these defaults can
        // still be overridden by applyParams below.
        binding.tabsSections.setTabTextColors(ColorStateList.valueOf(colorText))
        binding.tabsSections.setSelectedTabIndicatorColor(colorSelected)

        binding.tabsSections.setBackgroundColor(colorBack)

        fontHandler.getTypeFace(requireContext(), Typeface.NORMAL)?.let {
            binding.tabsSections.applyFont(it, Typeface.NORMAL)
        }

        // The params are applied after the default colours, so any TAB_BAR_* entries they contain
        // take precedence.
        if (section.params != null) {
            applyParams(section.params)
        }

        // Swiping stays enabled unless options exist and set swipable to false.
        val lEnableSwipe = if (section.options != null) section.options!!.swipable else true
        binding.pagerSection.isUserInputEnabled = lEnableSwipe

        Log.d(LOG_TAG, "refreshData done ")
    }

    /**
     * Parses the section's JSON params and applies only the tab bar background and
     * selected-indicator colours; null or blank input changes nothing.
     */
    private fun applyParams(aParam: String?) {
        if (aParam == null) return
        if (aParam.trim { it <= ' ' }.isEmpty()) return

        // The text is unescaped twice so that doubly escaped stored JSON becomes plain JSON; for
        // example, \\\" turns into \" and then into ".
        val oParam = StringEscapeUtils.unescapeJava(StringEscapeUtils.unescapeJava(aParam))
        val gsonBuilder = Gson()

        var tmpParam = oParam
        // Text in front of the first '{' is cut away, and a single trailing quote is dropped, so a
        // quoted JSON value can be handed to Gson.
        if (!oParam.startsWith("{")) {
            val firstAccolade = oParam.indexOf('{')
            tmpParam = oParam.substring(firstAccolade, oParam.length - firstAccolade)
        }
        if (tmpParam.endsWith("\"")) tmpParam = tmpParam.substring(0, tmpParam.length - 1)

        val parsedParams = gsonBuilder.fromJson(tmpParam, GenericParams::class.java)

        // Without a colors list, the defaults set in refreshData remain.
        if (parsedParams.colors == null) return

        // Unknown colour names are ignored; each value is normalised by ColorUtils before
        // Color.parseColor, which throws on a string it cannot parse.
        for (color in parsedParams.colors) {
            when {
                color.name == "TAB_BAR_BACKGROUND" -> {
                    val colorBar = Color.parseColor(ColorUtils.normalizeColor(color.color))
                    binding.tabsSections.setBackgroundColor(colorBar)
                }
                color.name == "TAB_BAR_SELECTED_TAB" -> {
                    val colorSelected = Color.parseColor(ColorUtils.normalizeColor(color.color))
                    binding.tabsSections.setSelectedTabIndicatorColor(colorSelected)
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: UpdateSectionMessage) {
        // Because && binds tighter than ||, this reloads for a SECTIONS update matching this id,
        // or for any ALL update whatever its id.
        if (event.typeData == DataDescrEnum.SECTIONS && event.idSection == sectionId
            || event.typeData == DataDescrEnum.ALL
        ) {
            reloadFragment()
        }
    }

    @Subscribe
    override fun onEvent(event: UpdateStructureMessage) {
        Log.d(LOG_TAG, "onEvent UpdateStructureMessage : $event")
        reloadFragment()
    }

    private fun reloadFragment() {
        Log.d(LOG_TAG, "reloadFragment")
        // The lambda reads _binding, not binding, because the view may be destroyed before the
        // posted action runs.
        binding.llContainer.post { _binding?.spinnerView?.visibility = View.VISIBLE }
        // After 200 ms it checks again that the view still exists, and that the section does,
        // before rebuilding, so a deleted section leads to the welcome message.
        binding.spinnerView.postDelayed(object : Runnable {
            override fun run() {
                if (_binding == null) return
                if (!databaseAccess.sectionExists(sectionId)) {
                    Log.e(LOG_TAG, "refreshData failed : no section")
                    EventManager.postEvent(ShowWelcomeMessage())
                } else {
                    refreshData()
                }
            }
        }, 200)
    }

    // Applies the typeface to every TextView inside the tab views of the tab strip
    fun TabLayout.applyFont(typeface: Typeface, style: Int) {
        // Assumes the tab layout's first child is the strip holding one ViewGroup per tab; only
        // direct TextView children of each tab view receive the typeface.
        this.getChildAt(0).let { tabStrip ->
            with(tabStrip as ViewGroup) {
                for (i in 0 until childCount) {
                    val tabView = tabStrip.getChildAt(i) as ViewGroup
                    for (j in 0 until tabView.childCount) {
                        val tabViewChild = tabView.getChildAt(j)
                        if (tabViewChild is TextView) {
                            tabViewChild.setTypeface(typeface, style)
                        }
                    }
                }
            }
        }
    }

    override fun parseSectionId(): Long {
        // Returns -1 when there are no arguments or no stored id.
        return arguments?.getLong("PARAM_SECTION_ID", -1L) ?: -1L
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Setting the binding to null makes any still-pending posted runnables return without
        // touching the views.
        _binding = null
    }
}
