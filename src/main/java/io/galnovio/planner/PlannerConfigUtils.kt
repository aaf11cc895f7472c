/*
 * Builds ConfigPlanner objects by combining each planner data source from the quick data access
 * layer with the app-wide config, which supplies the app, project, user and player flag. The
 * public lookups (all sources, a section's first data planner, a source id or an API key) all go
 * through the private converter. So each of them returns null, or an empty list, while the app
 * config is not yet available. Nothing is cached: every call reads the data access layer again,
 * and the API key lookup rebuilds the full list each time.
 */
package io.galnovio.planner

import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.commons.SimpleId
import io.galnovio.domain.app.datasource.PlannerDS
import io.galnovio.ds.planner.common.ConfigPlanner

object PlannerConfigUtils {

    /**
     * Retourne la liste des configurations pour les planning utilisé dans cette application
     */
    fun getConfig(): List<ConfigPlanner> {
        // A source whose conversion gives null (no app config) is skipped, so the list may be
        // shorter than the source list or empty; a null source list also gives an empty list.
        val list = ArrayList<ConfigPlanner>()
        Injection.provideQuickDataAccess().getDSPlanner()?.forEach { dataSourcePlanner ->
            getConfigPlanner(dataSourcePlanner)?.let {
                list.add(it)
            }
        }
        return list
    }

    /**
     * Retourne la configuration des plannings pour cette section
     */
    fun getConfig(idSection: Long): ConfigPlanner? {
        var configPlanner: ConfigPlanner? = null
        Injection.provideQuickDataAccess().getSection(idSection)?.let { section ->
            val dataSource: SimpleId? = section.dataPlanners?.firstOrNull()
            dataSource?.let { source ->
                if (source.id > 0) {
                    Injection.provideQuickDataAccess().getDSPlanner(source.id)?.let {
                        configPlanner = getConfigPlanner(it)
                    }
                }
            }
        }
        return configPlanner
    }

    /**
     * Retourne la configuration du planning pour cette ID
     */
    fun getConfigPlanner(idPlannerDS: Long): ConfigPlanner? {
        return Injection.provideQuickDataAccess().getDSPlanner(idPlannerDS)?.let {
            getConfigPlanner(it)
        }
    }

    fun getConfigPlannerWithApiKey(apiKey: String): ConfigPlanner? {
        // The first match in source order wins when several sources share a key; an unknown key
        // gives null.
        getConfig().forEach {
            if (it.apiKey == apiKey) {
                return it
            }
        }
        return null
    }

    private fun getConfigPlanner(dataSourcePlanner: PlannerDS): ConfigPlanner? {

        // Returns null when no app config exists, and the callers above pass that null on.
        return Injection.provideAppConfig()?.let { config ->

            val appId = config.appId
            val projectId = config.projectId

            ConfigPlanner().also {
                it.appId = appId
                it.id = dataSourcePlanner.id
                it.isPlayer = config.isPlayer
                // userId is kept only when positive: for example 42 becomes "42", while 0 or a
                // negative id leaves localUserId at the ConfigPlanner default.
                config.userId?.let {
                    if (it > 0) {
                        it.toString()
                    } else {
                        null
                    }
                }?.takeIf { id -> id.isNotEmpty() }?.let { id ->
                    it.localUserId = id
                }
                it.projectId = projectId
                // The remaining fields are copied as they are from the data source, so this apiKey
                // is the value that getConfigPlannerWithApiKey and the provider's key lookups
                // compare against.
                it.urlMS = dataSourcePlanner.urlMS
                it.apiKey = dataSourcePlanner.apiKey
                it.plannerId = dataSourcePlanner.plannerId
                it.plannerName = dataSourcePlanner.plannerName
                it.plannerType = dataSourcePlanner.plannerType
                it.category = dataSourcePlanner.category
            }
        }
    }
}
