/*
 * Plugs the catalog into the module framework and routes its actions. start keeps the Context and
 * registers the module with EventManager. After that, each ActionMSMessage addressed to "CATALOG"
 * is handed to a fresh CatalogActionManager. Configurations come from the stored sections through
 * the quick data access object, with one CatalogConfig per existing CATALOG section. The main
 * screen is a ProductGroupFragment, and a preview is always reported as available.
 */
package io.galnovio.mod.catalog

import android.content.Context
import android.os.Bundle

import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.mod.catalog.ui.group.ProductGroupFragment
import io.galnovio.mod.catalog.ui.view.CatalogPreviewView
import io.galnovio.utils.Log
import io.galnovio.utils.base.PreviewView
import io.galnovio.utils.base.GalnovioFragment
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleGalnovio
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage

import org.greenrobot.eventbus.Subscribe

class CatalogModule: ModuleGalnovio() {

    companion object {
        const val NAME = "CATALOG"

        private val LOG_TAG = CatalogModule::class.java.simpleName
    }

    override fun getName(): String = NAME

    private val qda = Injection.provideQuickDataAccess()

    /**
     * Only start sets this, and onEvent reads it, so an event delivered before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context : Context

    override fun getActionManager(): ModuleActionManager {
        // Returns a new instance on every call, including once per matching event in onEvent.
        return CatalogActionManager()
    }

    override fun getMainFragment(sectionId : Long, detailId : String?, args: Bundle?):  GalnovioFragment {
        return ProductGroupFragment.getFragment(sectionId, detailId, args)
    }

    override fun getPreviewFragment(context: Context): PreviewView {
        return CatalogPreviewView(context)
    }

    override fun havePreviewFragment(config: IConfig, section: Section, dimension: WidgetDimensionEnum): Boolean {
        return true
    }

    override fun start(aContext: Context, data: ModuleData) {
        Log.d(false, LOG_TAG, "start : CatalogModule : appId=" + data.appId)
        context = aContext
        EventManager.registerModule(this)
        refreshSession(aContext, data)
    }

    /**
     * Permet d'injecter la configuration
     */
    fun getConfig(): List<CatalogConfig> {
        // Sections whose getConfig(section.id) returns null are skipped, so the result can be
        // shorter than the section list. It is empty when getSectionType returns null.
        val configs: MutableList<CatalogConfig> = mutableListOf()
        // On stock autant de config qu'il y a de section CATALOG
        val sections = qda.getSectionType(SectionTypeEnum.CATALOG)
        if (sections != null) {
            for (section in sections) {
                val config = getConfig(section.id)
                if (config != null) {
                    configs.add(config)
                }
            }
        }

        return configs
    }

    /**
     * Permet de récupérer une configuration pour une section donnée
     * @param sectionId long l'id de la section
     * @return CatalogConfig
     */
    fun getConfig(sectionId: Long): CatalogConfig? {
        // La configuration est une simple instance de CatalogConfig
        if (qda.sectionExists(sectionId)) {
            // Every existing section gets an identical empty config; the id only decides between
            // this instance and null.
            return CatalogConfig()
        }
        return null
    }

    //
    // Events
    //

    @Subscribe
    fun onEvent( event: ActionMSMessage) {
        // Events for other modules are ignored. A matching event with a null action is dropped by
        // the elvis return, after the manager has already been created.
        if (event.ms != null && event.ms==getName()) {
            Log.d(false, LOG_TAG, "onEvent : ActionPlugin : " + event.action + " instance=" + this)
            val actionManager = getActionManager()
            actionManager.parseAndRun(context, event.action ?: return)
        }
    }

    override fun isEnabled(ctx: Context): Boolean {
        return true
    }
}
