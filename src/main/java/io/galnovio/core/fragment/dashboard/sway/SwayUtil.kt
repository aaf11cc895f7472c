/*
 * Loads a private image for a piece of content through ImageProvider and sets it as the background
 * of a DynamicViewPager. The request starts from a main-thread coroutine, and the listener
 * converts the delivered drawable to a bitmap before handing it to the pager.
 */
package io.galnovio.core.fragment.dashboard.sway

import android.content.Context
import android.graphics.drawable.Drawable
import com.galnovio.genericui.pager.DynamicViewPager
import com.galnovio.utils.drawableToBitmap
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.SimpleSwContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SwayUtil {

    fun setBackground(ctx: Context, pager: DynamicViewPager, simpleSwContent: SimpleSwContent) {
        GlobalScope.launch(Dispatchers.Main) {
            ImageProvider.getPrivate(
                Injection.requireAppConfig(),
                ctx,
                null,
                simpleSwContent,
                object : ImageRequestListener<Drawable>() {
                    override fun onResourceReady(resource: Drawable) {
                        super.onResourceReady(resource)
                        val bitmap = drawableToBitmap(resource)
                        // The pager update is posted to the main dispatcher again because this
                        // code does not fix which thread runs the callback.
                        GlobalScope.launch(Dispatchers.Main) {
                            pager.setBackgroundAsset(bitmap)
                            pager.refreshDrawableState()
                        }
                    }
                }
            )
        }
    }

}
