/*
 * Shows a list of ItemRSS entries as cards in a RecyclerView, each with an HTML-rendered title, an
 * author and date subtitle, and an optional header image with a loading spinner. The list may be
 * null, which gives a count of zero, and clear swaps in an empty list and redraws. Tapping a card,
 * or calling showDetail with a matching id, starts RSSDetailActivity for this adapter's section
 * and that item id.
 */
package com.galnovio.app.fragment.rss.cards

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galnovio.app.fragment.rss.RSSDetailActivity
import com.galnovio.utils.TextUtils

import io.galnovio.core.R
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.ItemRSS
import io.galnovio.utils.time.DateUtils

import java.util.ArrayList
import java.util.Date

class CardsRSSAdapter(private val sectionId: Long, private var items: List<ItemRSS>?) : RecyclerView.Adapter<CardsRSSAdapter.MyViewHolder>() {

    private val fontHandler: FontHandler = Injection.provideFontHandler()

    fun clear() {
        items = ArrayList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_rss_card, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindData(items!![position])
        // The font handler runs after bindData so it acts on the texts just set on the card.
        fontHandler.parseView(holder.itemView)
    }

    /**
     * Expects a non-null list and a position below getItemCount.
     */
    fun getItem(position: Int): ItemRSS {
        return items!![position]
    }

    /**
     * Scans every item and starts the detail activity for each one whose id equals detailId, so no
     * match starts nothing and duplicate ids start it once per match.
     */
    fun showDetail(context: Context, detailId: String) {
        items?.forEach {
            if (it.id == detailId) {
                context.startActivity(RSSDetailActivity.getIntent(context, sectionId, detailId))
            }
        }
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    /**
     * Looks up the card's title, subtitle, header image and spinner views once, when the holder is
     * created.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var tvTitle: TextView = view.findViewById(R.id.tvTitle)
        var tvSubTitle: TextView = view.findViewById(R.id.tvSubTitle)
        var imHeader: ImageView = view.findViewById(R.id.imHeader)
        val spinner: View = itemView.findViewById(R.id.spinner)

        fun bindData(itemRSS: ItemRSS) {
            // An invalid item clears the holder, so a recycled card does not show the previous
            // item's content or click target.
            if (!itemRSS.isValid()) {
                tvTitle.text = ""
                tvSubTitle.text = ""
                imHeader.visibility = View.GONE
                spinner.visibility = View.GONE
                itemView.setOnClickListener(null)
                return
            }

            val urlImage = itemRSS.urlImage
            if (!urlImage.isNullOrEmpty()) {
                spinner.visibility = View.VISIBLE
                // The spinner stays visible until the image listener reports success or failure,
                // and both callbacks hide it.
                ImageProvider.getPublic(imHeader, urlImage, object: ImageRequestListener<Drawable>() {
                    override fun onLoadFailed() {
                        super.onLoadFailed()
                        spinner.visibility = View.GONE
                    }

                    override fun onResourceReady(resource: Drawable) {
                        super.onResourceReady(resource)
                        spinner.visibility = View.GONE
                    }
                })
                imHeader.visibility = View.VISIBLE
            } else {
                // With no image URL the header view is hidden.
                spinner.visibility = View.GONE
                imHeader.visibility = View.GONE
            }

            // The id is captured here so the click listener opens the item this holder was last
            // bound to.
            val id = itemRSS.id
            tvTitle.text =  TextUtils.getHtmlText(itemRSS.title)

            // The subtitle is the author, with the formatted date appended after " - " when
            // pubDate is positive: author "Desk" and date text D give "Desk - D", an empty author
            // gives just D, and pubDate 0 leaves the author alone.
            var subTitle = itemRSS.author
            if (itemRSS.pubDate > 0L) {
                val date = DateUtils.coolFormattedDate( Date(itemRSS.pubDate))
                subTitle = if(!subTitle.isNullOrEmpty()) "$subTitle - $date" else date
            }
            tvSubTitle.text = TextUtils.getHtmlText(subTitle)
            itemView.setOnClickListener {
                itemView.context.startActivity(RSSDetailActivity.getIntent(itemView.context, sectionId, id))
            }
        }


    }
}
