/*
 * Configures Glide for the app: it sets a memory cache and the log level, and it routes image
 * loading through OkHttp. Three separate clients, labelled public, player and generic, serve plain
 * URLs, PlayerImage models and GenericImage models. Each client carries its own labelled
 * interceptor, and all three share SpeedEventListener, so network events from any image load reach
 * the same listener.
 */
package io.galnovio.dataprovider.image

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import io.galnovio.dataprovider.image.generic.GenericImage
import io.galnovio.dataprovider.image.generic.GenericModelLoader
import io.galnovio.dataprovider.image.player.PlayerImage
import io.galnovio.dataprovider.image.player.PlayerModelLoader
import io.galnovio.dataprovider.security.SpeedEventListener
import okhttp3.OkHttpClient
import java.io.InputStream

open class ImageModule: AppGlideModule() {


    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // The memory cache is sized by Glide's calculator to hold about two screens' worth of
        // images.
        val calculator = MemorySizeCalculator.Builder(context).setMemoryCacheScreens(2f)
                .build()

        builder.setMemoryCache(LruResourceCache(calculator.memoryCacheSize.toLong()))
        // Only error-level messages from Glide are logged.
        builder.setLogLevel(Log.ERROR)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Each client is built separately, so the interceptor label in the logs shows which model
        // type made the request.
        val httpClient = OkHttpClient.Builder()
                .addNetworkInterceptor(GalnovioImageInterceptor("public"))
                .eventListener(SpeedEventListener)
                .build()

        val httpClient2 = OkHttpClient.Builder()
                .addNetworkInterceptor(GalnovioImageInterceptor("player"))
                .eventListener(SpeedEventListener)
                .build()


        val httpClient3 = OkHttpClient.Builder()
                .addNetworkInterceptor(GalnovioImageInterceptor("generic"))
                .eventListener(SpeedEventListener)
                .build()

        // replace removes Glide's default loaders for each model-to-stream pair, so plain GlideUrl
        // loads go through the public client rather than Glide's built-in HTTP stack.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(httpClient))
        registry.replace(PlayerImage::class.java, InputStream::class.java, PlayerModelLoader.Factory(httpClient2))
        registry.replace(GenericImage::class.java, InputStream::class.java, GenericModelLoader.Factory(httpClient3))
    }
}
