/*
 * Shows PhotoWall pictures in a RecyclerView grid, with an add-media tile at position 0 when
 * contribute is true. The pictures list holds photos only, so every adapter position is shifted by
 * one for that tile: normalizePosition does it when binding, and AdapterHeaderListUpdateCallback,
 * which reads haveHeader, does it when DiffUtil results are dispatched. updatePictureList diffs
 * the new list against pictures before replacing it. Clicks go to a single OnItemClickListener:
 * photo clicks report an index into pictures, and tile clicks call addMediaItemClick.
 */
package io.galnovio.core.photowall.photowall.adapter

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.like.LikeButton

import io.galnovio.core.R
import io.galnovio.core.photowall.bean.PhotoWall
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.ds.forms.bean.IncrementType
import io.galnovio.genericui.view.SquareImageView

class PhotoWallAdapter constructor(
    private val context: Context,
    private val contribute: Boolean,
    private val showLike: Boolean = true
) :
    RecyclerView.Adapter<PhotoWallAdapter.GalleryViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null
    val pictures = arrayListOf<PhotoWall>()
    private val gson = Gson()
    private val fonthHandler: FontHandler = Injection.provideFontHandler()

    /**
     * False for no header
     * @return true when the list starts with the add-media header
     */
    fun haveHeader(): Boolean {
        // Header presence follows contribute, the same flag getItemViewType, getItemCount and
        // normalizePosition use.
        return contribute
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val view = View.inflate(context, R.layout.item_photo_wall, null)
        return GalleryViewHolder(view)
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        when (holder.itemViewType) {
            MEDIA_TYPE -> {
                // With the header, adapter position 3 reads pictures[2].
                val photoWall = getItem(position)
                holder.root.setBackgroundColor(Color.TRANSPARENT)
                holder.clItemPhotoWallBottom.visibility = if (showLike) View.VISIBLE else View.GONE
                Glide.with(context)
                    .load(photoWall.photo)
                    .thumbnail(0.1f)
                    .apply(
                        RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_gallery)
                            .error(R.drawable.img_error)
                    )
                    .dontAnimate()
                    .into(holder.ivItemPhotoWallContent)
                // Like state is reset on every bind because holders are recycled; the button only
                // displays state here and cannot be tapped.
                holder.lbItemPhotoWallFav.isEnabled = false
                holder.lbItemPhotoWallFav.isLiked = false
                // A null nbLikes sets the text to null. A Double is shown as a plain count;
                // anything else is read as an IncrementType, and it counts as liked when emiter is
                // non-zero.
                holder.tvItemPhotoWallLike.text =
                    photoWall.nbLikes?.let { it ->
                        if (it is Double) {
                            return@let convertLikeValue(it.toInt())
                        }

                        // Values that are not JSON objects throw here.
                        val obj = gson.toJsonTree(it).asJsonObject
                        val like = gson.fromJson(obj, IncrementType::class.java)
                        holder.lbItemPhotoWallFav.isLiked = (like?.emiter ?: 0) != 0
                        convertLikeValue(like.total)
                    }
                fonthHandler.parseView(holder.itemView)
                holder.itemView.setOnClickListener {
                    // The index is looked up by id at click time, so it stays correct after later
                    // list updates. It is an index into pictures, not an adapter position. With
                    // duplicate ids the last match wins, and a picture that is no longer in the
                    // list gives -1 and is ignored.
                    val index = pictures.mapIndexed { index, n -> Pair(index, n) }
                        .lastOrNull { (_, it) -> it.id == photoWall.id }?.first
                        ?: -1
                    if (index != -1) onItemClickListener?.onItemClick(holder.itemView, index)
                }
            }
            ADD_MEDIA_TYPE -> {
                holder.root.setBackgroundColor(Color.BLACK)
                holder.clItemPhotoWallBottom.visibility = View.GONE
                holder.itemView.setOnClickListener {
                    onItemClickListener?.addMediaItemClick()
                }
            }
        }
    }

    /**
     * Truncates rather than rounds: 999 gives "999", 1500 gives "1K", and 2,500,000 gives "2M".
     */
    private fun convertLikeValue(like: Int): String {
        return if (like > 999) {
            if (1000 <= like && like <= 999999) {
                "${like / 1000}" + 'K'
            } else {
                "${like / 1000000}" + 'M'
            }
        } else {
            "$like"
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (contribute && position == 0) {
            ADD_MEDIA_TYPE
        } else {
            MEDIA_TYPE
        }
    }

    fun updatePictureList(list: ArrayList<PhotoWall>) {
        // The callback reads pictures itself, so the diff must run before pictures is cleared.
        val diff = DiffUtil.calculateDiff(ListPhotoDiffCallback(pictures, list))
        pictures.clear()
        pictures.addAll(list)
        // Diff positions are pictures indices; the callback adds one when the header is present.
        diff.dispatchUpdatesTo(AdapterHeaderListUpdateCallback(this))
    }

    fun getItem(position: Int): PhotoWall {
        return pictures[normalizePosition(position)]
    }

    private fun normalizePosition(position: Int): Int {
        return if (contribute) {
            position - 1
        } else {
            position
        }
    }

    override fun getItemCount(): Int {
        // For example, 5 pictures with contribute gives 6 rows.
        return pictures.size + if (contribute) 1 else 0
    }

    class GalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var root: View = view.findViewById(R.id.root)
        var ivItemPhotoWallContent: SquareImageView = view.findViewById(R.id.ivItemPhotoWallContent)
        var clItemPhotoWallBottom: View = view.findViewById(R.id.clItemPhotoWallBottom)
        var lbItemPhotoWallFav: LikeButton = view.findViewById(R.id.lbItemPhotoWallFav)
        var tvItemPhotoWallLike: TextView = view.findViewById(R.id.tvItemPhotoWallLike)

        init {
            // Smaller like icon on API 28 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) lbItemPhotoWallFav.setIconSizeDp(5)
        }

    }

    interface OnItemClickListener {
        /**
         * position is an index into pictures, without the header offset.
         */
        fun onItemClick(view: View, position: Int)
        fun addMediaItemClick()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    companion object {
        private const val ADD_MEDIA_TYPE = 0
        private const val MEDIA_TYPE = 1
    }

}
