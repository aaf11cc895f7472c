/*
 * Shows a list of mask images with an extra "no mask" entry at position 0, and keeps only the
 * selected entry at full opacity. Data enters through updatePictureList. getItemCount adds one row
 * for the extra entry, getItem subtracts one, and getItemViewType chooses which binding branch
 * runs. A click goes through selectOtherView, which brightens the tapped image and dims the one
 * remembered from the previous click, and then reports to the registered listener.
 */
package io.galnovio.core.photowall.mask.adpater

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.core.R
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.SimpleSwContent
import io.galnovio.utils.config.IConfig

class PhotoMaskAdapter(
        private val context: Context
) : RecyclerView.Adapter<PhotoMaskAdapter.GalleryViewHolder>() {

    companion object {
        private const val ADD_NO_MASK: Int = 0
        private const val ADD_MASK: Int = 1
    }

    private val masks: ArrayList<SimpleSwContent> = ArrayList()
    private val config: IConfig? = Injection.provideAppConfig()
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Image view brightened by the last click that changed the selection. It is null until the
     * first such click, so that click dims nothing through this field.
     */
    private var viewSelect: View? = null
    /**
     * Adapter position of the selected entry, counting the no-mask row. It starts at 0, so the
     * no-mask entry begins selected.
     */
    private var positionSelected: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {

        val view = View.inflate(context, R.layout.item_photo_mask, null)
        val holder = GalleryViewHolder(view)

        return holder
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {

        when (holder.itemViewType) {

            ADD_NO_MASK -> {

                holder.itemView.setOnClickListener {
                    // position is captured when the holder is bound, so the click compares against
                    // the position it had at that bind.
                    if (position != positionSelected) {
                        selectOtherView(holder)
                    }
                    positionSelected = position
                    onItemClickListener?.onNoMaskItemClick()
                }
            }
            ADD_MASK -> {

                val item = getItem(position)
                ImageProvider.getPrivate(config!!, context, holder.ivItemPhotoWallContent, item, isCircle = false)
                holder.itemView.setOnClickListener {
                    if (position != positionSelected) {
                        selectOtherView(holder)
                    }
                    positionSelected = position
                    onItemClickListener?.onMaskClick(holder.itemView, item)
                }
            }
        }

        // This runs after either branch, so a recycled holder gets the opacity for its new
        // position: 1 for the selected row, 0.25 for all others.
        holder.ivItemPhotoWallContent.alpha = if (position == positionSelected) 1f else 0.25f
    }

    private fun selectOtherView(holder: GalleryViewHolder) {
        holder.ivItemPhotoWallContent.alpha = 1f
        viewSelect?.alpha = 0.25f
        viewSelect = holder.ivItemPhotoWallContent
    }

    fun updatePictureList(list: List<SimpleSwContent>) {
        masks.clear()
        masks.addAll(list)
        // Rebinding every row reapplies opacity from positionSelected, which this method leaves
        // unchanged.
        notifyDataSetChanged()
    }

    // position 0 is the "no mask" entry, so masks are shifted by one
    fun getItem(position: Int): SimpleSwContent {
        // Position 0 would give index -1 and throw. onBindViewHolder calls this only for mask
        // rows.
        return masks[position - 1]
    }

    override fun getItemCount(): Int {
        // For example, three masks give four rows: row 0 is no mask, and rows 1 to 3 show masks[0]
        // to masks[2].
        return masks.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ADD_NO_MASK else ADD_MASK
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {

        fun onNoMaskItemClick()

        fun onMaskClick(view: View, content: SimpleSwContent)
    }

    class GalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var ivItemPhotoWallContent: ImageView = view.findViewById(R.id.ivItemPhotoMaskContent)

    }
}
