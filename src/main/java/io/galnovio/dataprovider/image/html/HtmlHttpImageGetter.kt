/*
 * Supplies images for Html.fromHtml into a TextView. Each request immediately returns an empty
 * UrlDrawable placeholder and starts a GlobalScope coroutine that fetches the source through
 * ImageGetterProcess. The compression settings are read when getDrawable runs, so
 * enableCompressImage must come first.
 */
package io.galnovio.dataprovider.image.html

import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import io.galnovio.utils.config.IConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HtmlHttpImageGetter(
        private var config: IConfig,
        var container: TextView, private var matchParentWidth: Boolean = false) : Html.ImageGetter {
    private var compressImage: Boolean = false
    private var qualityImage=50

    fun enableCompressImage(enable: Boolean, quality: Int = 50) {
        this.compressImage = enable
        this.qualityImage = quality
    }

    override fun getDrawable(source: String): Drawable {
        val urlDrawable = UrlDrawable()
        // Each image source gets its own process and placeholder.
        val process = ImageGetterProcess(config,urlDrawable, this, container, matchParentWidth, compressImage, qualityImage)
        GlobalScope.launch {
             process.getImage(container.context,source)
        }

        return urlDrawable
    }
}
