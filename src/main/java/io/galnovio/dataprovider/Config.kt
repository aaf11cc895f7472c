/*
 * Adapts an AppConfig and an InfoEnv into an IConfig: missing project or app ids become -1, the
 * init block sets the player flag, base path and session, and the endpoint properties read through
 * to infoEnv.
 */
package io.galnovio.dataprovider

import android.content.Context

import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.domain.AppConfig
import io.galnovio.utils.AppUtils
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.sessionMessage

import okhttp3.OkHttpClient

class Config(context: Context,
             private val infoEnv: InfoEnv,
             aLang: String,
             appConfig: AppConfig,
             secret: String)
    : IConfig(aLang, appConfig.projectId ?: -1, appConfig.appId ?: -1, secret) {

    val client: OkHttpClient? get() = null

    init {
        isPlayer = appConfig.isPlayer == true
        basePath = AppUtils.getProjectDirectory(context, this).absolutePath
        updateSession(appConfig.sessionMessage)
    }

    /**
     * These are getters rather than stored values, so each read returns whatever infoEnv reports
     * at that moment.
     */
    override val urlStorage: String get() = infoEnv.urlStorage

    override val urlBO: String get() = infoEnv.urlBO

    override val env: String get() = infoEnv.env

    override val countlyPlayerApiKey: String get() = infoEnv.countlyPlayerApiKey
}
