/*
 * Adapter that binds a section's RSS items into recycler rows, styled with that section, and opens
 * a detail screen when a row is tapped. The item list starts as the given Realm list, and clear()
 * swaps it for an empty one. onCreateViewHolder inflates the row layout. onBindViewHolder hands
 * the item to the ViewHolder's bindData and then passes the row to the font handler. bindData
 * fills a valid item's image, title, subtitle and description and sets a click listener, or blanks
 * a row whose Realm object is invalid, while showDetail lets a caller open an item by id without a
 * tap.
 */
package com.galnovio.app.fragment.rss.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galnovio.app.fragment.rss.RSSDetailActivity
import com.galnovio.utils.TextUtils

import io.realm.RealmList
import io.galnovio.core.R
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.ItemRSS
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.layout.MAConstraintLayout
import io.galnovio.genericui.view.MAImageView
import io.galnovio.genericui.view.MATextView
import io.galnovio.utils.time.DateUtils

import java.util.Date

/**
 * section is applied to every view of each valid row and supplies the section id passed with each
 * detail intent.
 */
class RSSAdapter(private val section: Section, itemRSS: RealmList<ItemRSS>) : RecyclerView.Adapter<RSSAdapter.ViewHolder>() {

    private var items: List<ItemRSS> = itemRSS
    private val fontHandler: FontHandler = Injection.provideFontHandler()

    fun clear() {
        // Replacing the list with an empty one and notifying makes getItemCount return 0, so every
        // row is removed while the Realm list passed in is left as it was.
        items = ArrayList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rss, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(items[position])
        // Runs after bindData, so it works on a row that already holds the new item's content.
        fontHandler.parseView(holder.itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * There is no bounds check, so a position outside 0 until getItemCount throws from the list.
     */
    fun getItem(position: Int): ItemRSS {
        return items[position]
    }

    /**
     * The detail opens only if detailId matches an item currently in the list, and the loop does
     * not stop at a match, so one activity is started for each matching item.
     */
    fun showDetail(context: Context, detailId: String) {
        for (rss in items) {
            if (rss.id == detailId) {
                context.startActivity(RSSDetailActivity.getIntent(context, section.id, detailId))
            }
        }
    }

    inner class ViewHolder(internal var view: View) : RecyclerView.ViewHolder(view) {
        private val constrintContainer: MAConstraintLayout = itemView.findViewById(R.id.constraintItemRssContainer)
        private val genericImg: MAImageView = itemView.findViewById(R.id.image)
        private val title: MATextView = itemView.findViewById(R.id.title)
        private val genericSubtitle: MATextView = itemView.findViewById(R.id.subtitle)
        private val desc: MATextView = itemView.findViewById(R.id.description)
        internal val spinner: View = itemView.findViewById(R.id.spinner)
        private val imageDetail: MAImageView = itemView.findViewById<MAImageView?>(R.id.detail_image)

        fun bindData(itemRSS: ItemRSS) {
            // A row whose Realm object is no longer valid is cleared, so a recycled row does not
            // show the previous item's content or click target.
            if (itemRSS.isValid) {
                constrintContainer.applySection(section)
                genericImg.applySection(section)
                title.applySection(section)
                genericSubtitle.applySection(section)
                desc.applySection(section)
                imageDetail.applySection(section)

                // With no URL both the image and the spinner are hidden; otherwise the spinner
                // shows until the load succeeds or fails, and both callbacks hide it.
                if (itemRSS.urlImage.isNullOrEmpty()) {
                    spinner.visibility = View.GONE
                    genericImg.visibility = View.GONE
                } else {
                    genericImg.visibility = View.VISIBLE
                    spinner.visibility = View.VISIBLE

                    ImageProvider.getPublic(
                        genericImg,
                        itemRSS.urlImage!!,
                        object : ImageRequestListener<Drawable>() {
                            override fun onLoadFailed() {
                                super.onLoadFailed()
                                spinner.visibility = View.GONE
                            }

                            override fun onResourceReady(resource: Drawable) {
                                super.onResourceReady(resource)
                                spinner.visibility = View.GONE
                            }
                        })
                }

                // The id is read now and captured by the click listener, so a later tap uses this
                // value without reading the Realm object again.
                val id = itemRSS.id
                title.text = TextUtils.getHtmlText(itemRSS.title)

                // For example, author "Ann" with a positive pubDate gives "Ann - " followed by the
                // formatted date, a null or empty author gives only the date, and a pubDate of 0
                // or less leaves the author alone, which may be null.
                var subtitle = itemRSS.author
                if (itemRSS.pubDate > 0) {
                    // On formate la date de publication
                    val coolDate = DateUtils.coolFormattedDate(Date(itemRSS.pubDate))
                    if (subtitle != null && subtitle.isNotEmpty()) {
                        subtitle = "$subtitle - $coolDate"
                    } else {
                        subtitle = coolDate
                    }
                }
                genericSubtitle.text = TextUtils.getHtmlText(subtitle)

                val description = itemRSS.description
                // With a null description the text is cleared, so a recycled row does not keep
                // the previous item's description.
                if (description != null) {
                    desc.text = TextUtils.getCleanHTMLText(description)
                } else {
                    desc.text = ""
                }

                // Set on every bind so a recycled row never keeps the previous item's listener.
                itemView.setOnClickListener {
                    val context = itemView.context
                    context.startActivity(RSSDetailActivity.getIntent(context, section.id, id))
                }
            } else {
                title.text = ""
                genericSubtitle.text = ""
                desc.text = ""
                genericImg.visibility = View.GONE
                spinner.visibility = View.GONE
                itemView.setOnClickListener(null)
            }
        }
    }
}
