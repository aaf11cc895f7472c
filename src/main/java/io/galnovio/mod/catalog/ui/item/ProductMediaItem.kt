/*
 * Binds a downloadable resource into a list row. The title and the HTML description use the
 * catalog's primary color, and the icon and image backgrounds are tinted to match. When the row is
 * tapped, the attachment is queued in the system DownloadManager. The download URL is built from
 * urlMs, the attachment's relative URL and currentToken, and the file is saved under the
 * attachment's file name in the public Downloads folder. The outcome is reported with a toast.
 */
package io.galnovio.mod.catalog.ui.item

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.ds.resources.db.bean.ResourceManager
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.databinding.ItemProductMediaBinding

class ProductMediaItem : AbstractBindingItem<ItemProductMediaBinding>() {
    var fontHandler: FontHandler? = null
    var resource: ResourceManager? = null
    var section: Section? = null
    /**
     * urlMs and currentToken are read when the row is tapped, not when it is bound, so changes
     * made after binding still reach the download URL.
     */
    var urlMs: String? = ""
    var currentToken: String? = ""
    override val type: Int = R.id.item_product_media

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemProductMediaBinding {

        return ItemProductMediaBinding.inflate(inflater, parent, false)
    }

    @SuppressLint("UseCompatLoadingForDrawables", "ResourceAsColor")
    override fun bindView(binding: ItemProductMediaBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val context = binding.root.context
        val color = StylesUtils.getGalnovioColor(this.section, ElementNameEnum.COLOR_CATALOG_PRIMARY)
        binding.title.apply {
            text = resource?.title
            setTextColor(color)
            fontHandler?.applyFont(this)
        }
        binding.description.apply {
            // A null or empty description leaves an empty text. Otherwise it is parsed as HTML,
            // with the same API 24 split as the legacy and flags overloads.
            if (resource?.description?.isNotEmpty() == true) {
                text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(resource?.description, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(resource?.description)
                }
            } else {
                text = ""
            }
            fontHandler?.applyFont(this)
        }
        // One color tints both the icon and the image background, so they always match the title.
        binding.icon.backgroundTintList = ColorStateList.valueOf(color)
        binding.imageView.backgroundTintList = ColorStateList.valueOf(color)
        binding.root.setOnClickListener {
            // Both the attachment URL and its file name must be non-empty. If either one is
            // missing, the tap does nothing.
            if (!resource?.attachment?.url.isNullOrEmpty() && !resource?.attachment?.fileName.isNullOrEmpty()) {
                try {
                    // With urlMs "base/", attachment url "files/a.pdf" and token "t", the request
                    // URI is "base/files/a.pdf?token=t".
                    val uri = Uri.parse("" + urlMs + resource?.attachment?.url + "?token=" + currentToken)
                    val request = DownloadManager.Request(uri)
                    // The file name serves both as the notification title and as the file name
                    // inside Downloads.
                    val fileName = resource?.attachment?.fileName?: ""
                    request.setTitle(fileName)
                    // This throws IllegalStateException if the external public directory cannot be
                    // found or created, and that case is handled by the first catch.
                    request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        fileName
                    )
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    val manager =
                        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // The id that enqueue returns is not kept, so the system service runs the
                    // download and nothing here tracks it.
                    manager.enqueue(request)

                    // The toast only confirms that the request was queued, not that the download
                    // finished.
                    Toast.makeText(context, context.getText(R.string.download_in_progress), Toast.LENGTH_SHORT).show()

                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                } catch (e: java.lang.IllegalStateException) {
                    // Storage problems from setting up the destination end here and show the
                    // storage_error message for longer.
                    Log.d("CATALOG", e.message.toString())
                    Toast.makeText(
                        context,
                        context.getText(R.string.storage_error),
                        Toast.LENGTH_LONG
                    ).show()
                    e.printStackTrace()
                } catch (e: java.lang.Exception) {
                    // Any other exception during parsing, request setup or enqueueing shows the
                    // generic unable_save_file message.
                    Log.d("CATALOG", e.message.toString())
                    e.printStackTrace()
                    Toast.makeText(
                        context, context.getText(R.string.unable_save_file),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}

/**
 * Builds a ProductMediaItem and runs the block on it to set its fields before returning it.
 */
@Suppress("FunctionName")
fun mediaProductItem(block: ProductMediaItem.() -> Unit): ProductMediaItem {
    return ProductMediaItem().also(block)
}
