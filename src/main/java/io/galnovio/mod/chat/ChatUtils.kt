/*
 * Builds ChatConfig objects for the chat service from chat datasources. getChatConfig finds a
 * section, takes its first chat datasource and resolves it through the data access provider, and
 * getChatConfigByDS combines that datasource with the app config. Each step logs and returns null
 * when a needed value is missing.
 */
package io.galnovio.mod.chat

import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.datasource.ChatDS
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig

object ChatUtils {
    private val LOG_TAG = ChatUtils::class.java.simpleName

    /**
     * A null from the lookup or from building the config both lead to this same log line and a
     * null result.
     */
    private fun getChatConfigByDS(configGalnovio: IConfig, idDs: Long): ChatConfig? {
        return Injection.provideQuickDataAccess().getDSChat(idDs)?.let { conf ->
            getChatConfigByDS(configGalnovio, conf)
        } ?: run {
            Log.e(LOG_TAG, "Aucune datasource avec cette id " + idDs)
            null
        }
    }

    /**
     * Returns null when urlMS, apiKey or the app userId is null, checked in that order; null tags
     * are dropped and the userId is passed as text.
     */
    fun getChatConfigByDS(configGalnovio: IConfig, dsChat: ChatDS): ChatConfig? {
        val userId = configGalnovio.userId?.toString()
        val apiKey = dsChat.apiKey
        val urlMS = dsChat.urlMS
        var tags = arrayListOf<String>()
        dsChat.tags?.forEach {
            it.tag?.apply {
                tags += this
                Log.d(false, LOG_TAG, "dataChats idn0=${dsChat.id} tag=${it.tag}")
            }
        }

        return if (urlMS == null) {
            Log.d(false, LOG_TAG, "url invalide pour initialiser le chat")
            null
        } else if (apiKey == null) {
            Log.d(false, LOG_TAG, "apkikey invalide pour initialiser le chat")
            null
        } else if (userId == null) {
            Log.d(false, LOG_TAG, "userId invalide pour initialiser le chat")
            null
        } else {
            ChatConfig(
                dsChat.id, urlMS, apiKey, configGalnovio.isPlayer, userId, tags, configGalnovio
            )
        }
    }

    fun getChatConfig(sectionId: Long): ChatConfig? {
        Log.d(false, LOG_TAG, "getChatConfig ${sectionId}")
        val section = Injection.provideQuickDataAccess().getSection(sectionId)
        if (section == null) {
            Log.e(LOG_TAG, "getChatConfig : Aucune section associée")
            return null
        }
        val configGalnovio = Injection.requireAppConfig()
        var newConfig: ChatConfig? = null

        // Only the first datasource in dataChats is used; a null or empty list gives null.
        val conf = section.dataChats
        if (conf != null && conf.size > 0) {
            val tmpConf = conf[0]
            newConfig = getChatConfigByDS(configGalnovio, tmpConf.id)
        } else {
            Log.e(LOG_TAG, "Aucune datasource de configurée pour cette section chat")
        }
        newConfig?.apply {
            Log.d(false, LOG_TAG, "getChatConfig ${sectionId} idDs=>${newConfig?.id}")
        }
        return newConfig
    }
}
