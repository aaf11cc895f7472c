package io.galnovio.dataprovider.image.generic

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * A model loader for loading [GenericImage] urls as [InputStream]s.
 */
class GenericModelLoader
/**
 * Constructor for a GenericModelLoader that loads [GenericImage]s using the given client.
 *
 * @param client The client to use.
 */
(private val client: Call.Factory) : ModelLoader<GenericImage, InputStream> {

    // The model itself is the cache key, and size and options are ignored, so the same URL shares
    // one entry at every size.
    override fun buildLoadData(model: GenericImage, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> {
        return ModelLoader.LoadData(model, GenericImageStreamFetcher(client, model))
    }

    override fun handles(url: GenericImage): Boolean {
        return true
    }

    /**
     * The default factory for [GenericModelLoader]s.
     */
    class Factory @JvmOverloads constructor(private val client: Call.Factory = internalClient!!) :
            ModelLoaderFactory<GenericImage, InputStream> {

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GenericImage, InputStream> {
            return GenericModelLoader(client)
        }

        /**
         * The client may be shared with other factories, so it stays open here.
         */
        override fun teardown() {
            // Do nothing, this instance doesn't own the client.
        }

        companion object {
            @Volatile
            private var internalClient: Call.Factory? = null
                /**
                 * Double-checked locking creates one shared OkHttpClient on first use; volatile
                 * makes it visible to other threads.
                 */
                private get() {
                    if (field == null) {
                        synchronized(GenericModelLoader.Factory::class.java) {
                            if (field == null) {
                                field = OkHttpClient()
                            }
                        }
                    }
                    return field!!
                }
        }
    }
}
