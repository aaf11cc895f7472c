package io.galnovio.swizibase.ds

import android.content.Context
import com.google.gson.Gson
import io.galnovio.domain.app.datasource.Datasource
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import java.util.ServiceLoader

/**
 * Starts the data-server modules and dispatches the datasources of the app structure to them.
 */
object DSModuleManager {
    private val LOG_TAG = DSModuleManager::class.java.simpleName

    private val modules: Map<String, DSModule> by lazy {
        ServiceLoader.load(DSModule::class.java).associateBy { it.getType() }
    }

    fun start(ctx: Context, config: IConfig) {
        modules.values.forEach { it.start(ctx, config) }
    }

    fun getDS(type: String): DSModule? = modules[type]

    /** The datasources loaded last, loaded again once the modules' local data is cleaned. */
    private var loaded: Pair<Datasource, Boolean>? = null

    fun loadAllConfig(datasource: Datasource, hasPlugin: Boolean) {
        Log.d(false, LOG_TAG, "loadAllConfig hasPlugin=$hasPlugin")
        loaded = datasource to hasPlugin
        val gson = Gson()
        val configs = datasource.dataApiKeyTypes.map { OldConverter.convert(gson, it) } +
                datasource.dataPlanners.map { OldConverter.convert(gson, it) } +
                datasource.dataResourceManagers.map { OldConverter.convert(gson, it) } +
                datasource.dataForms.map { OldConverter.convert(gson, it) }
        configs.forEach { config -> config.typeDS?.let { modules[it] }?.loadConfig(config) }
    }

    /**
     * The modules start again from the datasources loaded last (a user's connection, a token
     * refresh included, cleans them and the app's data may come back up to date, without them).
     */
    fun cleanLocalData() {
        modules.values.forEach { it.cleanAll() }
        loaded?.let { (datasource, hasPlugin) -> loadAllConfig(datasource, hasPlugin) }
    }
}
