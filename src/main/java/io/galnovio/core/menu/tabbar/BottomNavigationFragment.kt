/*
 * Shows the menu entries as a bottom tab bar and keeps it in step with the application structure,
 * the menu colors and per-section badge counts. refreshData builds the entry list through
 * parseAndInitEntries and compares it and the three int colors with the current ones. On the first
 * build, or when something changed, it fills the bar twice: first with blank icons so the bar
 * knows its size, then with the real items in onAllDrawableOk once every icon has come back
 * through addItem. onAllDrawableOk attaches a hidden badge per item, and refreshDataParam fills
 * each badge from the repository. nbImageReceived and refreshGeneration are shared between
 * refreshData and the image callbacks, so late callbacks from an older build are ignored.
 */
package io.galnovio.core.menu.tabbar

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import com.galnovio.app.beans.NavigationItem
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.ColorUtils

import dagger.hilt.android.AndroidEntryPoint

import io.galnovio.core.R
import io.galnovio.core.databinding.FragmentMenuTabbarBinding
import io.galnovio.core.menu.IMenuGeneric
import io.galnovio.core.menu.drawer.MenuDrawerFactory
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.structure.ApplicationStructure
import io.galnovio.domain.app.structure.TabBar
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.user.Badges
import io.galnovio.genericui.bottombar.BottomNavigationItem
import io.galnovio.genericui.bottombar.OnTabSelectedListener
import io.galnovio.genericui.bottombar.TextBadgeItem
import io.galnovio.utils.Log
import io.galnovio.utils.event.message.RefreshUIMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class BottomNavigationFragment : Hilt_BottomNavigationFragment(){
    // This property is only valid between onCreateView and
    // onDestroyView.
    private var _binding : FragmentMenuTabbarBinding? = null

    /**
     * Used by refreshDataParam to read the badge count of each section.
     */
    @Inject
    lateinit var coreRepository: GalnovioCoreRepository

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    /**
     * Counts the icons delivered to addItem for the current build; when it reaches
     * menuEntries.size the bar is rebuilt and the count goes back to zero.
     */
    private var nbImageReceived : Int = 0

    /**
     * Raised on every rebuild; each image callback captures the value current when it was started
     * and returns early if it differs, so icons from an earlier menu never enter listItem.
     */
    private var refreshGeneration : Int = 0

    /**
     * Finished items of the current build, filled in arrival order and sorted by position before
     * display.
     */
    private val listItem : ArrayList<CustomBottomNavigationItem> = ArrayList()

    private var configMenu : IMenuGeneric = MenuDrawerFactory.build(this.menuTypeEnum)

    private var menuEntries : ArrayList<NavigationItem> = this.parseAndInitEntries(ArrayList(MenuDrawerFactory.getMenu(configMenu)))

    /**
     * One badge per section id, rebuilt in onAllDrawableOk and read by refreshDataParam.
     */
    private val badgeList = LongSparseArray<TextBadgeItem>()

    /**
     * The string forms feed ColorUtils.normalizeColor for the bar colors; the int forms below are
     * compared in refreshData to detect a style change, and colorBgSelected also colors the
     * selection line.
     */
    private var colorMenuIconStr = StylesUtils.getRGBAGalnovioColor(null, (ElementNameEnum.COLOR_MENU_ICON))
    private var colorBackItemStr = StylesUtils.getRGBAGalnovioColor(null, (ElementNameEnum.COLOR_MENU_BACK_ITEM))
    private var colorBgSelectedStr= StylesUtils.getRGBAGalnovioColor(null, (ElementNameEnum.COLOR_MENU_BACK_SELECTED))
    private var colorMenuIcon = StylesUtils.getGalnovioColor(null, (ElementNameEnum.COLOR_MENU_ICON))
    private var colorBackItem = StylesUtils.getGalnovioColor(null, (ElementNameEnum.COLOR_MENU_BACK_ITEM))
    private var colorBgSelected = StylesUtils.getGalnovioColor(null, (ElementNameEnum.COLOR_MENU_BACK_SELECTED))
    private val applicationStructure : ApplicationStructure? = Injection.provideQuickDataAccess().applicationStructure

    private var tabBar : TabBar? = applicationStructure?.tabBar
    /**
     * True only when the tab bar asks for a central button and has both an action and a picture
     * URL; in refreshData this takes one of the MAX_ITEM slots and adds placeholder entries in
     * parseAndInitEntries.
     */
    private val haveFab = tabBar?.showCentralButton == true && tabBar?.action?.action != null && tabBar?.pictureUrl?.url != null
    private val binding: FragmentMenuTabbarBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMenuTabbarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.menuBottomTabbar.setTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(position: Int) {
                // Positions index menuEntries, which includes any central-button placeholders, so
                // they line up with the tabs added to the bar.
                val item = menuEntries[position]
                changeSuperSelect(position)
                warnSelectedCallback(position, item.idSection)
            }

            override fun onTabUnselected(position: Int) {}
            override fun onTabReselected(position: Int) {
                val item = menuEntries[position]
                warnReSelectedCallback(position, item.idSection)
            }
        })
        if(haveFab) {
            binding.menuBottomTabbar.setMode(1)
        }

        refreshData(true)
        // The first tab is reported to the superclass after the build starts; the bar's own visual
        // selection is not touched here.
        changeSuperSelect(0)
    }

    internal fun addItem(image: Drawable?, navigationItem: NavigationItem, position: Int) {
        // Counted for every delivery alike (a loaded icon, a failed load or a missing icon), so
        // the last delivery of the build triggers onAllDrawableOk.
        this.nbImageReceived++
        Log.d(false, LOG_TAG, "addItem nbImageReceived : " + this.nbImageReceived + "/" + menuEntries.size + " position ok=" + position)
        // Titles show only when showTitle is true; a null tab bar or a null flag gives an empty
        // label.
        val label = if (tabBar?.showTitle == true) navigationItem.text else ""
        // Without a drawable, for example from a late failure callback with no context, the blank
        // resource is used instead.
        val item =
            if (image != null) {
                CustomBottomNavigationItem(image, label, navigationItem.idSection,position)
            } else {
                CustomBottomNavigationItem(R.drawable.ic_clear_blank_24dp, label, navigationItem.idSection,position)
            }

        // Entries whose section id is zero or negative are marked inactive.
        item.isActive = navigationItem.idSection > 0
        if(tabBar?.showSelectedIndicator == true) {
            item.mDisplayLine = true
            item.mColorLine = this.colorBgSelected
        }
        this.listItem.add(item)
        // With 5 entries, the fifth call triggers the rebuild, whatever position it carries.
        if (this.nbImageReceived >= this.menuEntries.size) {
            this.onAllDrawableOk()
        }
    }

    /**
     * Badge values are re-read only when refreshData rebuilds the bar, which happens only when the
     * entries or colors differ from those last applied.
     */
    override fun refreshBadges() {
        Log.d(false, LOG_TAG, "refreshBadges")
        this.refreshData(false)
    }

    private fun refreshData(init: Boolean) {
        Log.d(false, LOG_TAG, "refreshData")

        val tmpColorMenuIcon = StylesUtils.getGalnovioColor(null, (ElementNameEnum.COLOR_MENU_ICON))
        val tmpColorBackItem = StylesUtils.getGalnovioColor(null, (ElementNameEnum.COLOR_MENU_BACK_ITEM))
        val tmpColorBgSelected= StylesUtils.getGalnovioColor(null, (ElementNameEnum.COLOR_MENU_BACK_SELECTED))

        // on va détecter si les menu contiennent les mêmes entrées
        var refresh = false
        // A fresh, trimmed copy of the menu is built on each call and compared item by item with
        // isSame.
        val menuEntriesTmp = parseAndInitEntries(MenuDrawerFactory.getMenu(configMenu))
        if(isSame(menuEntries, menuEntriesTmp)){
            if(tmpColorMenuIcon == colorMenuIcon &&
                tmpColorBackItem == colorBackItem &&
                tmpColorBgSelected == colorBgSelected ){
                //le menu n'a pas changé: on tag non action
            } else {

                // Only the colors changed, so both the string and int forms are re-read while
                // menuEntries is kept.
                this.colorMenuIconStr =
                    StylesUtils.getRGBAGalnovioColor(null, (ElementNameEnum.COLOR_MENU_ICON))
                this.colorBackItemStr =
                    StylesUtils.getRGBAGalnovioColor(null, (ElementNameEnum.COLOR_MENU_BACK_ITEM))
                this.colorBgSelectedStr =
                    StylesUtils.getRGBAGalnovioColor(null, (ElementNameEnum.COLOR_MENU_BACK_SELECTED))


                this.colorMenuIcon =
                    StylesUtils.getGalnovioColor(null, (ElementNameEnum.COLOR_MENU_ICON))
                this.colorBackItem =
                    StylesUtils.getGalnovioColor(null, (ElementNameEnum.COLOR_MENU_BACK_ITEM))
                this.colorBgSelected =
                    StylesUtils.getGalnovioColor(null, (ElementNameEnum.COLOR_MENU_BACK_SELECTED))



                refresh = true
            }
        } else {
            // The entries differ, so the new list replaces the old one and all six color values
            // are taken again.
            this.menuEntries = menuEntriesTmp
            this.colorMenuIconStr = StylesUtils.getRGBAGalnovioColor(null, (ElementNameEnum.COLOR_MENU_ICON))
            this.colorBackItemStr = StylesUtils.getRGBAGalnovioColor(null, (ElementNameEnum.COLOR_MENU_BACK_ITEM))
            this.colorBgSelectedStr = StylesUtils.getRGBAGalnovioColor(null, (ElementNameEnum.COLOR_MENU_BACK_SELECTED))
            this.colorMenuIcon = tmpColorMenuIcon
            this.colorBackItem = tmpColorBackItem
            this.colorBgSelected = tmpColorBgSelected
            refresh = true
        }

        // With zero or one entry the bar is hidden and no build starts; with a central button, a
        // single entry already becomes two items and the bar is shown.
        if (this.menuEntries.size <= 1) {
            Log.d(false, LOG_TAG,"Aucune entrée dans le menu...")
            binding.menuBottomTabbar.visibility = View.GONE
        } else {
            if(init  || refresh){
                this.nbImageReceived = 0
                // Raising the generation before clearing makes any callback still pending from the
                // previous build return early.
                this.refreshGeneration++
                val generation = this.refreshGeneration

                binding.menuBottomTabbar.clearAll()
                this.listItem.clear()

                binding.menuBottomTabbar.setBackgroundStyle(2)

                Log.d(false, LOG_TAG, "init color Couleur du fond (COLOR_MENU_BACK_ITEM) = $colorBackItem ( $colorBackItemStr ) ")
                Log.d(false, LOG_TAG, "init color Couleur de l'icone inactif (COLOR_MENU_ICON) = $colorMenuIcon ( $colorMenuIconStr ) ")
                Log.d(false, LOG_TAG, "init color Couleur de l'icone actif (COLOR_MENU_BACK_SELECTED) = $colorBgSelected ( $colorBgSelectedStr ) ")
                // The active color comes from COLOR_MENU_BACK_ITEM, the inactive color from
                // COLOR_MENU_ICON and the bar background from COLOR_MENU_BACK_SELECTED, each
                // through its string form.
                binding.menuBottomTabbar.setActiveColor(
                    ColorUtils.normalizeColor(colorBackItemStr))
                binding.menuBottomTabbar.setInActiveColor(
                    ColorUtils.normalizeColor(colorMenuIconStr))
                binding.menuBottomTabbar.setBarBackgroundColor(
                    ColorUtils.normalizeColor(colorBgSelectedStr))
                binding.menuBottomTabbar.visibility = View.VISIBLE

                // l'initialise a besoin de la taille des menu
                // les images arrivent une par une il faut donc les "bufferiser" pour que elle s'affiche en même tps

                val defaultDrawable  : Drawable? = ResourcesCompat.getDrawable(requireContext().resources,
                    R.drawable.ic_clear_blank_24dp, null)
                Log.d(false, LOG_TAG, "refreshData - debut de la première initialise : " + this.menuEntries.size)
                // First pass: one blank tab per entry, so that initialise knows how many tabs
                // there are while the icons load.
                for (item in menuEntries) {
                    binding.menuBottomTabbar.addItem(BottomNavigationItem(defaultDrawable, item.text).apply {
                        isActive = item.idSection > 0
                    })
                }
                binding.menuBottomTabbar.initialise()
                Log.d(false, LOG_TAG, "refreshData - fin de la première initialise")
                for ((i, menuitem) in menuEntries.withIndex()) {
                    Log.d(false, LOG_TAG, "refreshData - traitement menu position :" + i + " label : " + menuitem.text + " / url : " + menuitem.icon)
                    val icon = menuitem.icon
                    // Entries without an icon go to addItem at once; if no entry has an icon, the
                    // last loop step already triggers onAllDrawableOk.
                    if (icon.isNullOrEmpty()) {
                        Log.d(false, LOG_TAG, "refreshData - pas d'icone menu position :" + i)
                        addItem(defaultDrawable, menuitem, i)
                    } else {
                        // Kept for the callback so it reports the tab index it was started for.
                        val position = i

                        ImageProvider.getPrivateIcon(
                            Injection.requireAppConfig(),
                            requireActivity().applicationContext,
                            icon,
                            object : ImageRequestListener<Drawable>() {
                                override fun onResourceReady(resource: Drawable) {
                                    super.onResourceReady(resource)
                                    // A callback from an earlier build is dropped, so it neither
                                    // counts toward nbImageReceived nor adds an item.
                                    if (generation != refreshGeneration) return
                                    Log.d(false, LOG_TAG, "refreshData - réception icone menu position :" +  position)
                                    addItem(resource, menuitem, position)
                                }
                                override fun onLoadFailed() {
                                    super.onLoadFailed()
                                    if (generation != refreshGeneration) return
                                    Log.d(false, LOG_TAG, "refreshData - réception icone echec menu position :" +  position)
                                    // The context may be gone in a late callback; addItem then
                                    // falls back to the blank resource.
                                    val def = context?.let { ResourcesCompat.getDrawable(it.resources,
                                        R.drawable.ic_clear_blank_24dp, null) }
                                    addItem(def, menuitem, position)
                                }
                            }
                        )
                    }
                }
            }else{
                Log.d(false, LOG_TAG, "don't need to refresh")
            }
        }
    }


    /**
     * return a list of entries for the menu
     */
    private fun parseAndInitEntries(initEntries : List<NavigationItem>): ArrayList<NavigationItem>  {
        // Five slots, or four with a central button. For example, with a central button and six
        // entries the list is cut to four, then a placeholder goes in at index 2, giving a, b,
        // placeholder, c, d.
        var maxItem = MAX_ITEM
        maxItem -= if(haveFab) 1 else 0
        val list = if (initEntries.size > maxItem) {
            // subList is wrapped in a new ArrayList so that later inserts don't touch the source
            // list.
            ArrayList(initEntries.subList(0, maxItem))
        } else {
            //on travaille sur une copie des entrées de menu qui peuvent être modifiées, nous ne devons pas garder la référence
            ArrayList(initEntries)
        }
        if(haveFab){
            val position = when ( list.size ){
                // With one or two entries the placeholder goes at index 1, so a, b becomes a,
                // placeholder, b. With three entries placeholders go in at 2 and then 4, giving a,
                // b, placeholder, c, placeholder.
                1 , 2 -> listOf( 1 )
                3 -> listOf( 2, 4 )
                4 -> listOf( 2 )
                else -> emptyList()
            }
            position.forEach { pos ->
                list.add(pos, NavigationItem(""))
            }
        }
        return list
    }

    private fun onAllDrawableOk() {
        Log.d(false, LOG_TAG,"onAllDrawableOk : listItemSize=" + this.listItem.size)
        // Reset before the binding check so the count starts clean even when the view is gone and
        // the build is abandoned.
        this.nbImageReceived = 0
        // A build can finish after onDestroyView; with no binding, the collected items are not
        // shown.
        if (_binding == null) return
        // Icons arrive in any order, so items are put back in menu order by the position recorded
        // in addItem.
        this.listItem.sortWith(Comparator { item, item1 -> item.position.compareTo(item1.position) })
        binding.menuBottomTabbar.clearAll()
        badgeList.clear()
        for (item in listItem) {
            // Every item gets a hidden badge keyed by its section id; refreshDataParam then shows
            // the badges that have a count.
            val textBadgeItem = TextBadgeItem()
            item.setBadgeItem(textBadgeItem)
            textBadgeItem.hide()
            badgeList.append(item.sectionId, textBadgeItem)
            binding.menuBottomTabbar.addItem(item)
        }
        refreshDataParam()
        Log.d(false, LOG_TAG, "onAllDrawableOk before initialise")
        binding.menuBottomTabbar.initialise()
        Log.d(false, LOG_TAG, "onAllDrawableOk after initialise")
    }

    private fun refreshDataParam() {
        val bageListSize = badgeList.size()
        if (bageListSize > 0) {
            for (i in 0 until bageListSize) {
                val idSection = badgeList.keyAt(i)
                val textBadgeItem = badgeList.valueAt(i)
                // runBlocking waits on the calling thread until the repository returns, once per
                // section.
                val badges : Badges?  = runBlocking {
                    coreRepository.getBadgeForSection(idSection)
                }
                 // A missing badge counts as -1, so null and zero both hide it; 42 shows "42" and
                 // 12000 shows "9999+".
                 val badge  = badges?.value ?: -1
                if (badge <= 0) {
                    textBadgeItem.hide()
                } else {
                    val value = if (badge > 9999) "9999+" else "$badge"
                    textBadgeItem.setText(value)
                    textBadgeItem.show()
                }
            }
        }
    }

    override fun selectSection(idSection: Long, warnAll: Boolean): Boolean {
        var s = false
        var position = 0
        if (!menuEntries.isEmpty()) {
            // The loop doesn't stop at the first match, so with duplicate section ids the last
            // position is selected.
            for ((i, item) in menuEntries.withIndex()) {
                if (item.idSection == idSection) {
                    s = true
                    position = i
                }
            }
            if (s) {
                _binding?.menuBottomTabbar?.selectTab(position, s && warnAll)
            }
        }
        // True only when the section was found and warnAll was asked for; a found section with
        // warnAll false still moves the bar but returns false.
        return s && warnAll
    }

    /**
     * changeSuperSelect : appelle le selectPosition du parent sans mettre à jour la sélection visuelle du menu
     * (utilisé depuis le listener de la barre d'onglets).
     * @param position
     */
    private fun changeSuperSelect(position: Int) {
        super.selectPosition(position)
    }

    /**
     * Surcharge de selectPosition :
     * la difference est ici c'est que l'on met à jour la selection visuelle du menu
     *
     * @param position
     */
    override fun selectPosition(position: Int) {
        super.selectPosition(position)
        // Unlike selectSection, this reads binding directly, so it must be called between
        // onCreateView and onDestroyView.
        binding.menuBottomTabbar.selectTab(position, false)
    }

    @Subscribe
    fun onEvent(event: UpdateSectionMessage) {
        Log.d(false, LOG_TAG, "onEvent UpdateSectionMessage typeDate="+event.typeData)
        // Only structure or full updates rebuild the menu; updateMenuType is called before
        // refreshData compares the menu.
        if(event.typeData == DataDescrEnum.STRUCTURES || event.typeData == DataDescrEnum.ALL){
            Log.d(false, LOG_TAG, "onEvent UpdateSectionMessage on va updater les menu ")
            updateMenuType()
            this.refreshData(false)
        }
    }

    @Subscribe
    fun onEvent(event: UpdateStructureMessage) {
        Log.d(false, LOG_TAG, "onEvent UpdateStructureMessage typeDate="+event.typeData)
        // Uses the same filter and the same call order as the UpdateSectionMessage handler.
        if(event.typeData == DataDescrEnum.STRUCTURES || event.typeData == DataDescrEnum.ALL){
            Log.d(false, LOG_TAG, "onEvent UpdateStructureMessage on va updater les menu ")
            updateMenuType()
            this.refreshData(false)
        }
    }

    @Subscribe
    fun onEvent(event: RefreshUIMessage) {
        Log.d(false, LOG_TAG, "onEvent RefreshUIMessage")
        // Goes through refreshBadges, so nothing changes on screen unless the menu or the colors
        // changed.
        refreshBadges()
    }

    /**
     * The tab bar has no open state: opening and closing do nothing, and it always reports closed.
     */
    override fun openMenu() {}
    override fun closeMenu() {}
    override fun menuIsOpen(): Boolean {
        return false
    }
    override fun onNavigationMenuItemSelected(position: Int, idSection: Long) {}
    override fun onNavigationMenuItemReSelected(position: Int, idSection: Long) {}
    /**
     * Back presses are never consumed here.
     */
    override fun onTouchBackPressed(): Boolean {
        return false
    }

    override fun setUserData(wsUser: WSUser?) {}
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that onAllDrawableOk and selectSection can tell the view is gone.
        _binding = null
    }

    companion object {
        val LOG_TAG: String = BottomNavigationFragment::class.java.simpleName
        /**
         * The total number of tab slots, central-button placeholders included: four entries plus
         * one placeholder, or three entries plus two placeholders, both reach five.
         */
        private const val MAX_ITEM = 5
        /**
         * True only for two non-null lists of the same size whose items are equal at every index;
         * two empty lists count as the same, and a null list never does.
         */
        private fun isSame( m1 : List<NavigationItem>?, m2 : List<NavigationItem>?): Boolean {
            var same = false
            if( m1 != null && m2 !=null && m1.size == m2.size) {
                same = true
                for(i in m1.indices) {
                    if(same && m1[i] != m2[i]) same = false

                }
            }
            return same
        }
    }
}
