package com.galnovio.app.view.web

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.html.HtmlHttpImageGetter

/**
 * Text view showing an HTML fragment: its links open on tap and its images are fetched with the
 * app's config.
 */
class HtmlWebParser @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun loadHTML(html: String) {
        val imageGetter = Injection.provideAppConfig()?.let { HtmlHttpImageGetter(it, this) }
        text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null)
        movementMethod = LinkMovementMethod.getInstance()
    }
}
