/*
 * Turns each DSConfig of this module's type into a ResourcesRepo and caches the repos by the
 * unique key of the parsed ResourceDS. start must run first, because it sets ctx, appConfig and
 * the job that both lookup methods and the coroutine context depend on. loadConfig creates repos
 * ahead of use. getResourceRepo returns the cached repo or creates one on demand. stop cancels the
 * job but leaves the cached repos in place.
 */
package io.galnovio.ds.resources

import android.content.Context
import com.google.gson.Gson
import io.galnovio.domain.app.datasource.ResourceDS
import io.galnovio.ds.resources.utils.getUniqueKey
import io.galnovio.swizibase.ds.DSConfig
import io.galnovio.swizibase.ds.DSModule
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job


class DSResources : DSModule(), CoroutineScope {
    companion object {
        private val LOG_TAG = DSResources::class.java.simpleName
        /**
         * Matched against DSConfig.typeDS by both lookup methods; a config of any other type is
         * ignored.
         */
        var TYPE  = "DS_RESOURCES"

        /**
         * Uses the current TYPE, so id 7 yields "DS_RESOURCES_7".
         */
        private fun getId(  idGalnovioConfig: Long) : String{
            return  "${ TYPE}_${idGalnovioConfig}"
        }
    }

    /**
     * Holds one repo per ResourceDS unique key; none of the shown methods removes an entry.
     */
    private val repos: MutableMap<String, ResourcesRepo> = LinkedHashMap()

    private lateinit var job : Job

    /**
     * Reading this before start throws, since job is lateinit.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun getType(): String {
        return TYPE
    }


    override fun start(ctx: Context, appConfig: IConfig) {
        Log.d(false, LOG_TAG, "start DSResources INSTANCE=$this")
        this.appConfig = appConfig
        this.ctx = ctx
        // A fresh Job is needed because a cancelled Job cannot be reused after stop.
        job = Job()
    }

    /**
     * Creates one repository per data source, keyed by its unique key,
     * unless one already exists for that key.
     */
    override fun loadConfig(aConfig: DSConfig) {
        Log.d(false, LOG_TAG, "loadConfig configDS=$aConfig INSTANCE=$this")
        if (TYPE == aConfig.typeDS) {
            val resourceDS = aConfig.datas?.let {
                Gson().fromJson(
                    it,
                    ResourceDS::class.java
                )
            }

            val url = aConfig.urlMs
            val apiKey = aConfig.apiKey
            val secretKey = aConfig.secretKey

            // The url and both keys only gate creation here and are not passed to the repo.
            if(resourceDS == null || url == null || apiKey == null || secretKey == null){
                Log.d(false, LOG_TAG, "Error Launching auth")
                return
            }
            val key = resourceDS.getUniqueKey()
            // An existing repo for the same key is kept, so repeated loads do not replace it.
            if(!repos.containsKey(key)) {
                val repo = ResourcesRepo.init(ctx, appConfig!!, resourceDS)
                this.repos[key] = repo
            }
        }
    }


    private lateinit var appConfig: IConfig
    private lateinit var ctx: Context

    /**
     * Parses and checks the config the same way as loadConfig. Returns null for another type or
     * for any missing field; otherwise it returns the cached repo, creating and caching it first
     * if needed.
     */
    fun getResourceRepo(aConfig: DSConfig) : IResourcesRepo? {
        if (TYPE == aConfig.typeDS) {
            val resourceDS = aConfig.datas?.let {
                Gson().fromJson(
                    it,
                    ResourceDS::class.java
                )
            }

            val url = aConfig.urlMs
            val apiKey = aConfig.apiKey
            val secretKey = aConfig.secretKey

            if(resourceDS == null || url == null || apiKey == null || secretKey == null){
                return null
            }
            val key = resourceDS.getUniqueKey()
            var repo : ResourcesRepo? = null
            if(repos.containsKey(key)) {
                repo = repos[key]
            }else {
                repo = ResourcesRepo.init(ctx, appConfig, resourceDS)
                this.repos[key] = repo
            }
            return repo
        }
        return null
    }



    override fun stop() {
        // Only the coroutine job is cancelled; the cached repos remain in the map.
        job.cancel()
    }

    override fun reload() {

    }

    override fun clean(aConfig: DSConfig) {

    }

    override fun cleanAll() {

    }
}
