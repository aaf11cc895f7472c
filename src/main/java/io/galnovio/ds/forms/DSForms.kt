/*
 * Keeps one forms process per data-server configuration id, built from the JSON settings and
 * credentials in each DSConfig. start must run before loadConfig, because loadConfig reads the
 * stored context and app configuration. loadConfig reloads an existing process, drops it when a
 * URL or key is missing, or creates a new one. getProcess finds processes by the same derived key,
 * and cleanAll stops and empties them all.
 */
package io.galnovio.ds.forms

import android.content.Context
import com.google.gson.Gson
import io.galnovio.domain.app.datasource.FormDS
import io.galnovio.swizibase.ds.DSConfig
import io.galnovio.swizibase.ds.DSModule
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig

/**
 *
DS (Data server)
DS parse a Json configuration and keeps one forms process per DS configuration.

Methods :
start : stores the context and the app configuration
loadConfig : creates, reloads or removes the forms process of the given configuration
cleanAll : stops and removes every forms process
 *
 */
class DSForms : DSModule() {

    private lateinit var appConfig: IConfig
    private lateinit var ctx: Context

    /**
     * Keyed by getId, so each idDS maps to at most one process; loadConfig, getProcess and
     * cleanAll all read or change this map.
     */
    private val allFormsProcess = HashMap<String, FormsProcess>()

    companion object {

        private val LOG_TAG = DSForms::class.java.simpleName
        var TYPE = "DS_FORMS"

        // Example: with TYPE "DS_FORMS" and id 12 the key is "DS_FORMS_12"; since TYPE is a var,
        // later lookups use whatever value it holds then.
        private fun getId(idGalnovioConfig: Long) = "${TYPE}_${idGalnovioConfig}"
    }

    override fun getType(): String {
        return TYPE
    }

    override fun stop() {
    }

    override fun start(ctx: Context, appConfig: IConfig) {
        Log.d(false, LOG_TAG, "start DSForms INSTANCE=${this}")
        // Both fields are lateinit, so a matching loadConfig before start throws when it reads
        // appConfig.
        this.appConfig = appConfig
        this.ctx = ctx
    }

    override fun reload() {
    }

    override fun clean(aConfig: DSConfig) {
    }

    override fun loadConfig(aConfig: DSConfig) {
        Log.d(false, LOG_TAG, "loadConfig configIdDS=${aConfig.idDS} INSTANCE=${this}")
        // Configurations of any other type are ignored.
        if (TYPE == aConfig.typeDS) {
            // Null datas leaves config null, so the refresh period falls back to 60.
            val config = aConfig.datas?.let { Gson().fromJson(it, FormDS::class.java)}
            val urlMs = aConfig.urlMs
            val apiKey = aConfig.apiKey
            val secretKey = aConfig.secretKey
            val timerRefresh = config?.refreshForms ?: 60L
            // The bearer value is built from the JWT held at load time.
            val bearer = "GalnovioBearer ${appConfig.tokenJwt}"

            // For an existing process, its cache is cleared and it is stopped first; it is then
            // reloaded with the new settings, or, if any credential is null, left stopped and
            // removed from the map.
            allFormsProcess[getId(aConfig.idDS)]
                ?.let { process ->
                    process.clearCache()
                    process.stopProcess(true)
                    if (urlMs != null && apiKey != null && secretKey != null)
                        process.reloadProcess(
                            config = appConfig,
                            idDS = aConfig.idDS,
                            url = urlMs,
                            apiKey = apiKey,
                            secretKey = secretKey,
                            tokenGalnovio = bearer,
                            refresh = config?.refreshForms ?: 60L
                        )
                    else allFormsProcess.remove(getId(aConfig.idDS))
                } ?: run {
                // A new process is stored only when all three values are present; otherwise only
                // an error is logged.
                if (urlMs != null && apiKey != null && secretKey != null) {
                    val process = FormsProcess(
                        ctx = ctx,
                        config = appConfig,
                        idDS = aConfig.idDS,
                        url = urlMs,
                        apiKey = apiKey,
                        token = secretKey,
                        tokenGalnovio = bearer,
                        refresh = timerRefresh
                    )
                    Log.e(
                        LOG_TAG,
                        "process = $process size = ${aConfig.idDS}"
                    )
                    Log.e(LOG_TAG, "connector = $allFormsProcess size = ${allFormsProcess.size}")
                    allFormsProcess[getId(aConfig.idDS)] = process

                } else Log.e(
                    LOG_TAG,
                    "Une donnée est manquante pour charger le forms"
                )
            }

        }
    }

    override fun cleanAll() {
        // Every process is stopped before the map is emptied.
        allFormsProcess.forEach {
            it.value.stopProcess(true)
        }
        allFormsProcess.clear()
    }

    /**
     * Returns null when no process was loaded for this id or it was removed.
     */
    fun getProcess(idDs: Long): IFormsProcess? {
        Log.e(false, LOG_TAG, "connector = $allFormsProcess size = ${allFormsProcess.size}")
        return allFormsProcess[getId(idDs)]
    }

}
