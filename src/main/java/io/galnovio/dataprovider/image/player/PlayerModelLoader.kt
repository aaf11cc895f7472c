/*
 * A Glide model loader that turns a PlayerImage into a byte stream, fetched with the OkHttp call
 * factory it is given. Its Factory gives each loader the same client.
 */
package io.galnovio.dataprovider.image.player

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import io.galnovio.dataprovider.image.generic.GenericImageStreamFetcher
import java.io.InputStream
import okhttp3.Call

/**
 * A model loader for loading [PlayerImage]s as [InputStream]s with the given client.
 */
class PlayerModelLoader(private val client: Call.Factory) : ModelLoader<PlayerImage, InputStream> {

    /**
     * Width, height and options are ignored. The model itself is the source key, so equal
     * PlayerImages share cache entries.
     */
    override fun buildLoadData(model: PlayerImage, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(model, GenericImageStreamFetcher(client, model.image))

    override fun handles(model: PlayerImage) = true

    class Factory(private val client: Call.Factory) : ModelLoaderFactory<PlayerImage, InputStream> {

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<PlayerImage, InputStream> = PlayerModelLoader(client)

        /**
         * The client is passed in from outside, so teardown has nothing to release.
         */
        override fun teardown() {}
    }
}
