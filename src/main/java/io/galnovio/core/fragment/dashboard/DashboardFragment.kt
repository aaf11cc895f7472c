/*
 * Shows a dashboard section as up to three stacked areas: a banner header, a slideshow in the top
 * container and a quick-launch tile grid in the bottom container. onViewCreated binds the views
 * and then calls refreshData, which loads the section from databaseAccess, rejects any
 * non-dashboard section, picks areas from the template type and drops areas whose data is missing.
 * Slideshow and tile fragments are added as child fragments, and container heights depend on which
 * areas remain. Update events rebuild the fragment through the central activity, or go to the
 * welcome screen once the section no longer exists.
 */
package io.galnovio.core.fragment.dashboard

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.galnovio.app.fragment.ui.QuickLaunchFragment
import com.galnovio.app.fragment.ui.SlideShowFragment
import com.galnovio.utils.UIUtils

import dagger.hilt.android.AndroidEntryPoint

import io.galnovio.core.R
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.domain.enums.MediaViewerEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.TemplateTypeEnum
import io.galnovio.genericui.layout.MALinearLayout
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ShowWelcomeMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import io.galnovio.utils.exception.MalformedAppException

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import io.galnovio.domain.app.commons.type

/**
 * Classe représentant les dashboard et permettant d'afficher une liste de tuiles
 */

@AndroidEntryPoint
class DashboardFragment : Hilt_DashboardFragment(){

    /**
     * View references stay null until onViewCreated binds them, which is why refreshData reaches
     * them only through safe calls.
     */
    private var bannerContainerViewGroup: MALinearLayout? = null
    private var imBannerDash: ImageView? = null
    private var topContainerLayout: LinearLayout? = null
    private var bottomContainerLayout: LinearLayout? = null
    private var rootContainer: LinearLayout? = null
    private var quickLaunchFragment: QuickLaunchFragment? = null

    /**
     * Field-injected by Hilt; refreshData and both event handlers use it to read the section and
     * check that it still exists.
     */
    @Inject
    lateinit var databaseAccess: DatabaseAccess

    /**
     * Fragment de contenu
     */
    override fun onGalnovioCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // La barre du dashboard n'aura pas de menu
        setHasOptionsMenu(false)

        //Récupération des vues
        topContainerLayout = view.findViewById(R.id.fragment_dashboard_top_layout)
        bottomContainerLayout = view.findViewById(R.id.fragment_dashboard_bottom_layout)
        bannerContainerViewGroup =
            view.findViewById(R.id.fragment_dashboard_banner_container)
        // The banner image is looked up inside the banner container, so it stays null if that
        // container is missing.
        imBannerDash = bannerContainerViewGroup?.findViewById(R.id.fragment_dashboard_banner_image)
        rootContainer = view.findViewById(R.id.fragment_dash_sway_container)
        // Layout decisions need the bound views, so refreshData runs only after every lookup
        // above.
        refreshData()

    }

    private fun refreshData() {
        // The section may be null; the safe calls below carry that through instead of failing
        // here.
        val section = databaseAccess.getSection(sectionId)

        // Any section whose type is not DASHBOARD aborts with MalformedAppException rather than
        // being drawn with a dashboard layout.
        if (!SectionTypeEnum.DASHBOARD.same(section?.type)) {
            throw MalformedAppException("Dashboard incorrect configuration type dashboard=" + section?.type)
        }

        var hasSlideShow = false
        val dashBoardType = section?.templateType
        var hasHeader = false
        var haveQuicklaunch = false


        // nbTiles ends as the highest position among quick-launch items whose target section
        // exists, not a count: items at positions 1, 4 and 2 give 4, and if the position-4 target
        // is gone, 2. With no valid item it stays 0.
        var nbTiles: Int = 0
        val quicklaunchItems = section?.quicklaunchItems
        if (quicklaunchItems != null) {
            for (item in quicklaunchItems) {
                if (databaseAccess.sectionExists(item.sectionId)) {
                    if (item.position > nbTiles) {
                        nbTiles = item.position
                    }
                }
            }
        }

        // HEADER_SLIDESHOW_TILES enables all three areas, HEADER_SLIDESHOW header and slideshow,
        // HEADER_TILES header and tiles, SLIDE_SHOW_FULLSCREEN slideshow only; any other template
        // enables none.
        if (TemplateTypeEnum.HEADER_SLIDESHOW_TILES.same(dashBoardType)) {
            hasSlideShow = true
            hasHeader = true
            haveQuicklaunch = true
        } else if (TemplateTypeEnum.HEADER_SLIDESHOW.same(dashBoardType)) {
            hasSlideShow = true
            hasHeader = true
        } else if (TemplateTypeEnum.HEADER_TILES.same(dashBoardType)) {
            hasHeader = true
            haveQuicklaunch = true
        } else if (TemplateTypeEnum.SLIDE_SHOW_FULLSCREEN.same(dashBoardType)) {
            hasSlideShow = true
        }
        // A slideshow is kept only if the section has at least one media viewer, and tiles only if
        // nbTiles is positive.
        if (hasSlideShow) {
            val mediaViewer = section?.mediaViewers
            if (mediaViewer == null || mediaViewer.size <= 0) {
                hasSlideShow = false
            }
        }
        if (haveQuicklaunch && nbTiles <= 0) {
            haveQuicklaunch = false
        }

        Log.d(
            LOG_TAG,
            "DashboardType=" + dashBoardType + " haveSlideShow=" + hasSlideShow + " haveHeader=" + hasHeader + " haveQuicklaunch=" + haveQuicklaunch
        )

        //Initialisation du fragment du QuickLaunchFragment (mais sera chargé plus tard après le slideshow)
        quickLaunchFragment =
            QuickLaunchFragment.getInstance(sectionId, nbTiles, true)
        // The tile fragment is created even when tiles end up hidden; tile selections go to this
        // fragment's sectionChangeListener.
        quickLaunchFragment?.sectionChangeListener = sectionChangeListener

        //Header
        if (hasHeader) {
            bannerContainerViewGroup?.visibility = View.VISIBLE

            // Récupération des média
            val mediaSlideshowImage = section?.pictureHeaderUrl
            // The header stays only if pictureHeaderUrl is IMAGE-typed media with a URL; otherwise
            // the banner is hidden and hasHeader cleared.
            if (mediaSlideshowImage != null) {
                if (mediaSlideshowImage.type == MediaTypeEnum.IMAGE.value && mediaSlideshowImage.url != null) {
                    val config = Injection.requireAppConfig()
                    ImageProvider.getPrivate(
                        config,
                        null,
                        imBannerDash,
                        mediaSlideshowImage
                    )
                } else {
                    Log.e(LOG_TAG, "Bannière à afficher, mais aucun contenu de défini dans la section, donc finalement on affiche pas d'header")
                    bannerContainerViewGroup?.visibility = View.GONE
                    // Clearing hasHeader matters below: with no slideshow either, the tile area is
                    // then sized to half the screen and centred.
                    hasHeader = false
                }
            } else {
                Log.e(LOG_TAG, "Bannière à afficher, mais aucun contenu de défini dans la section, donc finalement on affiche pas d'header")
                bannerContainerViewGroup?.visibility = View.GONE
                hasHeader = false
            }
        } else {
            // GONE rather than INVISIBLE, so the banner takes no space at all.
            bannerContainerViewGroup?.visibility = View.GONE
        }

        //Slideshow
        if (hasSlideShow) {
            // Each SLIDE_SHOW media viewer replaces the content of the top container, so when
            // several exist only the last committed one stays visible.
            val mediaViewers = section?.mediaViewers
            if (mediaViewers != null) {
                for (mediaViewerItem in mediaViewers) {
                    if (mediaViewerItem.type === MediaViewerEnum.SLIDE_SHOW) {
                        if (mediaViewerItem != null) {//Ajout du fragment de Slide
                            // The slideshow is made clickable unless the section marks it as not
                            // clickable.
                            val slideFragment: Fragment?
                            slideFragment = SlideShowFragment.newInstance(
                                section,
                                mediaViewerItem,
                                true,
                                !section.isSlideshowNotClickable()
                            )

                            childFragmentManager.beginTransaction()
                                .replace(R.id.fragment_dashboard_top_layout, slideFragment)
                                .commit()
                        }
                        else {
                            Log.e(LOG_TAG, "No slideshow data for this section")
                        }
                    }
                }
                // Without tiles the top container is stretched to fill the parent, so the
                // slideshow takes the whole dashboard.
                if (!haveQuicklaunch) {
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    topContainerLayout?.layoutParams = layoutParams
                }
            }
        } else {
            // No slideshow: the top container is removed from layout entirely.
            topContainerLayout?.visibility = View.GONE
        }


        //Chargement du fragment QuickLaunch
        if (haveQuicklaunch) {


            //Si peu de tuiles, on fixe la hauteur du conteneur
            if (nbTiles <= TILE_LAUNCHER_COLUMN_ITEM_SHORT) {
                // With TILE_LAUNCHER_COLUMN_ITEM_SHORT at 2, a highest position of 1 or 2 fixes
                // the tile container at 250 dp converted to pixels; position 3 or more keeps the
                // layout's own height.
                var height: Int
                height =
                    UIUtils.dpToPx(TILE_LAUNCHER_LINE_HEIGHT, resources) //Hauteur d'une ligne
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
                bottomContainerLayout?.layoutParams = layoutParams
            }


            // Order matters: without a slideshow the tiles fill the parent, overriding the fixed
            // 250 dp set just above, so a short grid keeps the fixed height only when a slideshow
            // shares the screen.
            if (!hasSlideShow) {
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                bottomContainerLayout?.layoutParams = layoutParams
            }


            //Si l'on n'a pas ni header ni slide show, on va quand meme placer la tuile dans la moitié basse (pour esthétisme)
            if (!hasHeader && !hasSlideShow) {
                // This block runs last and overrides both earlier heights: with no header and no
                // slideshow the tile container gets half the screen height, for example 960 px on
                // a 1920 px tall screen, centred in the root container.
                val screenSize = UIUtils.getScreenDimensions(requireActivity())
                val height = (screenSize.y / 2)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    height
                )
                bottomContainerLayout?.layoutParams = layoutParams
                bottomContainerLayout?.gravity = Gravity.CENTER
                rootContainer?.gravity = Gravity.CENTER
                bottomContainerLayout?.requestLayout()
                rootContainer?.requestLayout()
            }

            if (quickLaunchFragment != null) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_dashboard_bottom_layout, quickLaunchFragment!!).commit()
            }

        } else {
            // No tiles: the bottom container is removed, leaving the space to the header and
            // slideshow.
            bottomContainerLayout?.visibility = View.GONE
        }
    }

    /**
     * Only updates aimed at this section, or those whose typeData is ALL, are handled; all others
     * are ignored.
     */
    @Subscribe
    fun onEvent(event: UpdateSectionMessage) {
        Log.d(LOG_TAG, "onEvent typeDate=" + event.typeData)
        if (event.idSection == sectionId || event.typeData == DataDescrEnum.ALL) {
            // Check que le fragment soit toujours dispo dans la liste
            if (databaseAccess.sectionExists(sectionId))
            // Rechargement du fragment
            {
                reloadFragment()
            } else {
                // Renvois vers la page d'accueil
                EventManager.postEvent(ShowWelcomeMessage())
            }
        }
    }


    /**
     * Unlike UpdateSectionMessage, every structure update is handled whatever its target, leading
     * to a rebuild or to the welcome screen depending on whether the section still exists.
     */
    @Subscribe
    override fun onEvent(event: UpdateStructureMessage) {
        Log.d(LOG_TAG, "onEvent typeDate=" + event.typeData)
        // Check que le fragment soit toujours dispo dans la liste
        if (databaseAccess.sectionExists(sectionId))
        // Rechargement du fragment
        {
            reloadFragment()
        } else {
            // Renvois vers la page d'accueil
            EventManager.postEvent(ShowWelcomeMessage())
        }
    }

    /**
     * Rebuilds by asking the host activity to show a new DashboardFragment for the same section
     * instead of refreshing views in place; the host must be a GalnovioCentralActivity or the cast
     * throws. The existence check is repeated so a direct call never shows a deleted section.
     */
    private fun reloadFragment() {
        if (databaseAccess.sectionExists(sectionId)) {
            (lifecycleActivity as GalnovioCentralActivity).showFragment(
                SectionTypeEnum.DASHBOARD,
                sectionId,
                getFragment(sectionId)
            )
        }
    }

    /**
     * Returns -1 when the fragment has no arguments or the key is absent; arguments built by
     * getFragment always carry the id.
     */
    override fun parseSectionId(): Long {
        val arguments: Bundle? = arguments
        return arguments?.getLong(PARAM_ID_SECTION, -1) ?: -1
    }

    override fun applySectionColor(section: Section) {
        //On applique la couleur stockée dans Section sur la bannière
        bannerContainerViewGroup?.applySection(section)
    }

    companion object {

        private val LOG_TAG = DashboardFragment::class.java.simpleName

        /**
         * Hauteur (en dp) du conteneur des tuiles lorsqu'il y a peu de tuiles
         */
        private const val TILE_LAUNCHER_LINE_HEIGHT = 250f

        /**
         * Nombre d'items jusqu'auquel la hauteur du conteneur des tuiles est fixée
         */
        private const val TILE_LAUNCHER_COLUMN_ITEM_SHORT = 2

        /**
         * Permet de retourner une instance du fragment Dashboard et d'y ajouter les paramètres
         * @param aSectionId numéro de la section id à afficher
         */
        fun getFragment(
            aSectionId: Long
        ): DashboardFragment {
            // The id travels in the arguments bundle rather than a constructor, so it survives the
            // system recreating the fragment and parseSectionId can read it back.
            val fragment = DashboardFragment()
            val bundle = Bundle()
            bundle.putLong(PARAM_ID_SECTION, aSectionId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
