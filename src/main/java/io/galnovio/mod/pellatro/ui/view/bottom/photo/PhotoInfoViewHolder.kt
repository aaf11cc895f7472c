/*
 * Binds a PhotoInfoRow by loading its photo string, through ImageProvider's rounded loader, into
 * the ivIconInfo image of item_photo_resource.
 */
package io.galnovio.mod.pellatro.ui.view.bottom.photo

import android.view.ViewGroup
import android.widget.ImageView
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.mod.pellatro.R
import io.galnovio.utils.base.BaseViewHolder

class PhotoInfoViewHolder(parent: ViewGroup) :
    BaseViewHolder<PhotoInfoRow>(parent, R.layout.item_photo_resource) {

    private val ivIconInfo: ImageView = itemView.findViewById(R.id.ivIconInfo)

    override fun bind(item: PhotoInfoRow) {
        ImageProvider.getRoundedPublic(ivIconInfo, item.photo)
    }
}
