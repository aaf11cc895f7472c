package io.galnovio.mod.chat.v2.dao

import android.content.Context

import io.galnovio.mod.chat.ChatConfig
import io.galnovio.mod.chat.ChatModule
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleManager

import java.util.HashMap

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Créer la BDD Permet d'instancier la base de donnée dynamiquement suivant l'index
 */
object ChatDBManager {

    /**
     * Cache des bdd par indexKey
     */
    private val dbInstance: HashMap<String, ChatDatabase?>  = HashMap()

    /**
     * Retourne la BDD
     *
     * @param chatConfig configuration du chat
     * @return la BDD, ou null si le module chat n'en fournit pas
     */
    @Synchronized
    fun getDb(chatConfig: ChatConfig): ChatDatabase? {
        // The cache is keyed by indexKey, so configs sharing a key share one database.
        var db = dbInstance[chatConfig.indexKey]

        if(db == null) {
            val chatModule = ModuleManager.getModule("CHAT")

            // A missing or non-ChatModule "CHAT" module yields null, which is never cached, so the
            // next call tries again.
            db = (chatModule as? ChatModule)?.getDataBase(chatConfig)

            if(db != null) dbInstance[chatConfig.indexKey] = db
        }

        return db
    }

    /**
     * Ferme la BDD
     *
     * @param chatConfig configuration du chat
     */
    @Synchronized
    fun close(chatConfig: ChatConfig) {
        Log.d(false,"ChatDBManager", "close bdd=${chatConfig.indexKey}")
        // Only a cached database is closed and removed; closing an uncached key just logs an
        // error.
        if(dbInstance[chatConfig.indexKey] != null) {
            getDb(chatConfig)?.close()
            dbInstance.remove(chatConfig.indexKey)
        } else {
            Log.e(false,"ChatDBManager", "close bdd=${chatConfig.indexKey} ==> Aucune BDD a fermé...")
        }
    }

    /**
     * Nettoie la bdd
     *
     * @param chatConfig configurations des bdd à vider (si à null --> rien n'est fait)
     */
    fun clear(chatConfig: List<ChatConfig>?) {
        Log.d(false, "ChatDBManager", "clear bdd")
        if (chatConfig != null) {
            // The work runs off the caller's thread because clearAllTables must not run on the
            // main thread; the method returns before the tables are empty.
            GlobalScope.launch {
                for (index in chatConfig) {
                    // A config with no database is skipped.
                    val bdd = getDb(index) ?: continue
                    bdd.clearAllTables()
                }
            }
        }
    }

    fun initNewDB(ctx: Context, chatConfig: ChatConfig){
    }
}
