package com.galnovio.app.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import com.galnovio.app.view.ItemQuickLaunchView
import com.galnovio.genericui.utils.ShapeHelper
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.TextUtils
import com.galnovio.utils.addImageOnBg
import com.galnovio.utils.drawableToBitmap
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnumButtonStyle
import io.galnovio.domain.enums.EnumShapeIcon
import io.galnovio.genericui.view.MAImageView
import io.galnovio.genericui.view.MAShapeImageView
import io.galnovio.genericui.view.MATextView
import io.galnovio.utils.Log
import java.util.Locale

object QuickLaunchUtils {

    private val LOG_TAG: String = QuickLaunchUtils::class.java.simpleName

    /**
     * Gestion d'un Qick launch, s'il y a une image de fond  elle prends tous l'espace et le Qicklauch est juste là pour gérer le onclick
     * Sinon on appel [setData]
     */
    fun setData(aContext: Context,
                sectionDashboard: Section,
                aQLView: ItemQuickLaunchView,
                itemQL: ItemQuickLaunch,
                aListener: ((Long) -> Unit)? = null) {
        val ivQuicklaunch = aQLView.ivQuicklaunch
        val tvQuickLaunch = aQLView.tvQuickLaunch
        val clickableView: View
        if (itemQL.picture != null) {
            clickableView = aQLView.imBgQL
            aQLView.ivQuicklaunch.visibility = View.GONE
        } else {
            clickableView = aQLView
            aQLView.ivQuicklaunch.visibility = View.VISIBLE
        }
        setData(aContext, sectionDashboard, ivQuicklaunch, tvQuickLaunch, itemQL, clickableView, aListener)
    }

    /**
     * @param aContext, le contexte
     * @param sectionDashboard, section appelé pour recuperer les couleurs de fond et icone
     * @param aBt, bouton ou image qui seras affiché
     * @param aTv, texte associé au quickLaunch
     * @param itemQL Item quicklaunch.
     * @param aListener, appelé avec l'id de la section lors du clic
     */
    fun setData(aContext: Context,
                sectionDashboard: Section,
                aBt: MAImageView,
                aTv: MATextView,
                itemQL: ItemQuickLaunch,
                aListener: ((Long) -> Unit)? = null) {
        setData(aContext, sectionDashboard, aBt, aTv, itemQL, null, aListener)
    }

    /**
     * @param aContext, le contexte
     * @param sectionDashboard, section appelé pour recuperer les couleurs de fond et icone
     * @param aBt, bouton ou image qui seras affiché
     * @param aTv, texte associé au quickLaunch
     * @param itemQL Item quicklaunch.
     * @param aClickable, permet d'entendre les clics sur les boutons
     * @param aListener, appelé avec l'id de la section lors du clic
     */
    fun setData(aContext: Context,
                sectionDashboard: Section?,
                aBt: MAImageView,
                aTv: MATextView?,
                itemQL: ItemQuickLaunch,
                aClickable: View? = null,
                aListener: ((Long) -> Unit)? = null) {
        // When no separate clickable view is given, the image view itself takes the click listener
        // and, for a background picture, the background drawable.
        val clickableView = if (aClickable != null) (aClickable) else (aBt)

        // reccup de la section
        val section: Section?
        val quickDataAccess = Injection.provideQuickDataAccess()
        // This section is looked up by the item's sectionId and drives the icon, title and click
        // target; it is distinct from sectionDashboard, which only supplies shape and colours.
        section = quickDataAccess.getSection(itemQL.sectionId)

        // récupération de la configuration de l'app
        val appConfig = Injection.requireAppConfig()
        val buttonStyle = Injection.provideQuickDataAccess().buttonStyle
        val style = if(buttonStyle!=null){
            // valueOf throws IllegalArgumentException if the stored style, once upper-cased,
            // matches no EnumButtonStyle constant; only a null style falls back to TEXT_ICON.
            EnumButtonStyle.valueOf(buttonStyle.toUpperCase(Locale.ROOT))
        }else{
            EnumButtonStyle.TEXT_ICON
        }

        val isShape = aBt is MAShapeImageView
        if (isShape) {
          val typeShapeIcon =  sectionDashboard?.typeShape
          if( typeShapeIcon !=null) {
              // Same rule as the button style: an unknown shape name throws instead of falling
              // back to deleteShape.
              val enumShapeIcon = EnumShapeIcon.valueOf(typeShapeIcon.toUpperCase(Locale.ROOT))
              val shape =  ShapeHelper.getNotNoneShape(enumShapeIcon)
              (aBt as MAShapeImageView).setShapeResId(shape)
          }else{
              Log.d(false, LOG_TAG,"aucune forme de défini")
              (aBt as MAShapeImageView).deleteShape()
          }
        }
        // récuperation de la couleur du fond, par défaut celle de la section
        var colorQLback = StylesUtils.getGalnovioColor(sectionDashboard, ElementNameEnum.COLOR_QL_BACK)
        // récuperation de la couleur d'icone
        val colorIcon = StylesUtils.getGalnovioColor(sectionDashboard, ElementNameEnum.COLOR_QL_ICON)

        var haveCustomColor = false
        val customBg = itemQL.backgroundColor
        if (customBg != null) {
            // Appliquer la couleur
            Log.d(false, LOG_TAG, "Il y a une couleur custom = "+customBg)
            // Color.parseColor throws IllegalArgumentException on a malformed colour string, so
            // one bad backgroundColor stops the whole bind.
            colorQLback = Color.parseColor(customBg)
            haveCustomColor = true
        }

        // Only ICON and TEXT_ICON load an image; every other style draws the coloured default
        // shape from displayShape.
        when (style) {
            EnumButtonStyle.ICON, EnumButtonStyle.TEXT_ICON ->{
                    var linkIcon: String? = null
                    // The linked section's icon wins over the item's own icon, even when the
                    // section icon is null.
                    if (section != null) {
                        linkIcon = section.icon
                    } else {
                        linkIcon = itemQL.icon
                    }
                    val picture = itemQL.picture
                    if (picture != null) {
                        Log.d(false, LOG_TAG, "Il y a une image en fond= "+itemQL.picture?.url)
                        // On applique l'image de fond du quick launch via imageProvider
                        ImageProvider.getPrivate(appConfig, aContext, null, picture,
                                object : ImageRequestListener<Drawable>() {
                                    override fun onResourceReady(resource: Drawable) {
                                        super.onResourceReady(resource)
                                        // The picture replaces the clickable view's background, so
                                        // for the ItemQuickLaunchView overload it fills imBgQL,
                                        // while ivQuicklaunch has already been hidden.
                                        clickableView.background = resource
                                    }
                                })
                    } else if (linkIcon != null) {
                        if(isShape) {
                            Log.d(false, LOG_TAG, "On applique une icone avec shape = "+linkIcon)
                            // On applique l'image via ImageProvider
                            ImageProvider.getPrivateIcon(appConfig, aContext, linkIcon,
                                    object : ImageRequestListener<Drawable>() {
                                        override fun onLoadFailed() {
                                            super.onLoadFailed()
                                            Log.e(false, LOG_TAG, "Erreur de téléchargement de l'icone..." + linkIcon)
                                        }

                                        override fun onResourceReady(resource: Drawable) {
                                            super.onResourceReady(resource)
                                            val srcImg = drawableToBitmap(resource)
                                            // The background colour is only painted behind the
                                            // icon when the dashboard defines a shape; otherwise
                                            // null is passed so the icon keeps a transparent
                                            // background.
                                            val colorBg = if (sectionDashboard?.typeShape != null) colorQLback else null
                                            val bmpIcon = addImageOnBg(srcImg, colorBg , colorIcon, 255, false)
                                            aBt.setImageBitmap(bmpIcon)
                                            aBt.refreshDrawableState()
                                            if (section != null || itemQL.action != null) (aBt as MAShapeImageView).visibility = View.VISIBLE
                                        }
                                    })
                        }else{
                            // on doit juste appliquer l'image sans changer d'autre caractéristique
                            Log.d(false, LOG_TAG, "On applique une icone sans shape = "+linkIcon)
                            ImageProvider.getPrivateIcon(appConfig, aContext, linkIcon,
                                object : ImageRequestListener<Drawable>() {
                                    override fun onResourceReady(resource: Drawable) {
                                        super.onResourceReady(resource)
                                        aBt.setImageDrawable(resource)
                                        if (section != null || itemQL.action != null) aBt.visibility = View.VISIBLE
                                    }

                                })
                            // The custom colour is set at once, while the icon arrives later
                            // through the listener, so it sits behind whatever drawable is loaded.
                            if(haveCustomColor){
                                // On applique la couleur de fond custom même si icone à l'interieur
                                clickableView.setBackgroundColor(colorQLback)
                            }
                        }
                    } else {
                        displayShape(
                            sectionDashboard,
                            colorQLback,
                            haveCustomColor,
                            itemQL,
                            colorIcon,
                            aBt
                        )
                    }
            }
           else ->{
                displayShape(sectionDashboard, colorQLback, haveCustomColor, itemQL, colorIcon, aBt)
            }
        }

        // récupération du title également en fonction de l'action ou la section RawTitle
        var rawTitle: String? = null
        // A linked section takes priority over an action for both the click handler and the title.
        if (section != null) {
            val idSection = section.id
            rawTitle = section.title
            // Gestion du click
            clickableView.setOnClickListener { view ->
                Log.d(false, LOG_TAG, "on click avec une section : "+idSection)
                // The event always carries idSection; sectionTitre is added only when
                // getSectionTitle returns a non-null title.
                val logEventParams = HashMap<String, String>().also {
                    it["idSection"] = idSection.toString()
                }
                quickDataAccess.getSectionTitle(idSection)?.also {
                    logEventParams["sectionTitre"] = it
                }
                AnalyticsUtils.recordEvent("EV_QL_CLIC", logEventParams)
                // If no listener is given, the click is still recorded in analytics and only a
                // debug line is logged.
                aListener?.invoke(idSection) ?: Log.d(false, LOG_TAG, "Pas de SectionListener de défini")
            }
        } else if (itemQL.action != null) {
            // si aucune section associé on regarde si une action est associée
            val action = itemQL.action
            clickableView.setOnClickListener { view ->
                Log.d(false, LOG_TAG, "on click avec une action : "+action?.action)
                // The app id is read at click time rather than captured at bind time.
                val appId = Injection.requireAppConfig().appId
                GenericActionManager.startAction(view.context, appId, action?.action)
            }

            // An empty or null action title leaves rawTitle null, which hides the text view below.
            if (TextUtils.isNotEmpty(action?.title)) {
                rawTitle = action?.title
            }
        } else {
            // With neither a section nor an action, the button is hidden with INVISIBLE, so it
            // keeps its space in the layout, and no click listener is set.
            aBt.visibility = View.INVISIBLE
        }
        // Gestion du texte
        if (aTv != null) {
            // The text is shown only for styles that include text, so ICON never displays a title
            // even when one exists.
            if (rawTitle != null
                    && (style === EnumButtonStyle.TEXT_ICON
                            || style === EnumButtonStyle.TEXT)) {
                aTv.text = rawTitle
                aTv.visibility = View.VISIBLE
            } else {
                aTv.visibility = View.GONE
            }
        }
    }

    /**
     * Affichage de la shape avec la couleur de fond et de l'icone
     */
    private fun displayShape(
        sectionDashboard: Section?,
        colorQLback: Int,
        haveCustomColor: Boolean,
        itemQL: ItemQuickLaunch,
        colorIcon: Int,
        aBt: MAImageView
    ) {
        // This log line and the next are diagnostic only and do not change the colours that are
        // applied.
        Log.d(false, LOG_TAG, "on va appliqué la couleur au fond $colorQLback custom= $haveCustomColor colorBg= "+ if (haveCustomColor) itemQL.backgroundColor else StylesUtils.getRGBAGalnovioColor(
            sectionDashboard,
            ElementNameEnum.COLOR_QL_BACK
        ))
        Log.d(false, LOG_TAG, "on va appliqué la couleur à l'icone $colorIcon value = "+StylesUtils.getRGBAGalnovioColor(sectionDashboard, ElementNameEnum.COLOR_QL_ICON))
        if (aBt is MAShapeImageView){
            // A null source image asks addImageOnBg for a plain shape in the background and icon
            // colours, at full alpha 255.
            val bmpDefaultIcon = addImageOnBg(null, colorQLback, colorIcon, 255, false)
            aBt.setImageBitmap(bmpDefaultIcon)
            aBt.refreshDrawableState()
            aBt.visibility = View.VISIBLE
        }else {
            // A plain image view cannot draw a shape, so it is removed from the layout with GONE.
            aBt.visibility = View.GONE
        }
    }
}
