/*
 * Shows one RSS item of a section in full. onCreate binds the views and reads the section id and
 * item id from the extras that getIntent writes, then calls refreshData. refreshData looks up the
 * section, takes its first content URL as the feed key, and finds the item by id in the stored
 * ContentRSS. It then fills the image, title, author, date, HTML body and an open-in button.
 * refreshData runs again whenever an update event arrives through EventManager, which only
 * delivers events between onResume and onPause. The open-in button launches the item link in a
 * Custom Tab tinted with the section's toolbar color.
 */
package com.galnovio.app.fragment.rss

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent

import com.galnovio.app.view.web.HtmlWebParser
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.TextUtils

import dagger.hilt.android.AndroidEntryPoint

import io.galnovio.core.R
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.app.content.ContentRSS
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ShowWelcomeMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import io.galnovio.utils.exception.MalformedAppException
import io.galnovio.utils.time.DateUtils

import java.util.Date

import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class RSSDetailActivity : Hilt_RSSDetailActivity() {

    /**
     * Feed key taken from the section's first content; refreshData resets it to null each time so
     * a value from an earlier run never carries over.
     */
    private var urlFluxRSS: String? = null
    private var itemId: String? = null
    /**
     * Filled from the "ID_SECTION" extra in onCreate; stays 0 until then.
     */
    private var sectionId: Long = 0

    private var genericImgLarge: ImageView? = null
    private var titleTextView: TextView? = null
    private var genericSubtitleTextView: TextView? = null
    private var dateTextView: TextView? = null
    private var rssHtmlView: HtmlWebParser? = null

    private var openInButton: View? = null

    private var scrollView: ScrollView? = null

    private var section: Section? = null

    companion object {
        private val LOG_TAG = RSSDetailActivity::class.java.simpleName
        private const val ID_EXTRA = "idExtra"
        /**
         * Builds the launch intent; the extra keys here must match the ones read in onCreate, and
         * "ID_SECTION" is written as a literal in both places.
         */
        fun getIntent(context: Context, idSection: Long, liveItemId: String): Intent {
            val intent = Intent(context, RSSDetailActivity::class.java)
            intent.putExtra("ID_SECTION", idSection)
            intent.putExtra(ID_EXTRA, liveItemId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_detail_rss)
        genericImgLarge = findViewById(R.id.generic_img_large)
        titleTextView = findViewById(R.id.title)
        genericSubtitleTextView = findViewById(R.id.subtitle)
        dateTextView = findViewById(R.id.tvDate)
        rssHtmlView = findViewById(R.id.rssHtmlView)
        openInButton = findViewById(R.id.buttonOpenIn)
        scrollView = findViewById(R.id.scrollView)
        scrollView?.isFillViewport = false

        // Falls back to -10 when the extra is absent.
        sectionId = intent.getLongExtra("ID_SECTION", -10L)
        itemId = intent.getStringExtra(ID_EXTRA)

        findViewById<View>(R.id.buttonHome)?.visibility = View.GONE
        buttonBack?.visibility = View.VISIBLE
        buttonBack?.setOnClickListener { onBackPressed() }

        refreshData()
        initReplaceFonts(baseView)

    }

    fun refreshData() {

        // Throws only when sectionId is exactly -1; any other id goes on to the database lookup.
        if (sectionId == -1L) throw MalformedAppException("Aucune section de défini pour l'affichage de ce détail")

        urlFluxRSS = null
        section = databaseAccess.getSection(sectionId)
        if (null != section) {
            setToolbarTitle(section!!.navBarTitle.orEmpty())
            setToolbarColor(section)
            if (!section!!.contents.isNullOrEmpty()) {
                // Only the first content entry's URL is used as the feed key; when contents is
                // null or empty, urlFluxRSS stays null and the content is unavailable.
                urlFluxRSS = section!!.contents?.get(0)?.content?.url
            }
        } else {
            // With no section, a welcome message is posted and the flow still reaches the toast
            // below, because section is null.
            EventManager.postEvent(ShowWelcomeMessage())
        }

        // URL RSS
        val liveUrlRSS: String? = urlFluxRSS
        // Copying the property into a local val lets the compiler smart-cast it to non-null for
        // getContentRSS, which a mutable property would not allow.
        if (section == null || liveUrlRSS == null) {
            Toast.makeText(this, R.string.content_unavailable, Toast.LENGTH_SHORT).show()
        } else {
            val contentRSS: ContentRSS? = databaseAccess.getContentRSS(sectionId, liveUrlRSS)
            // Matches by id equality, so a null itemId matches only an item whose id is also null.
            val itemRSS = contentRSS?.itemRSS?.find { it.id == itemId }
            if (itemRSS != null) {
                setToolbarTitle(itemRSS.title.orEmpty())
                if (itemRSS.urlImage != null) {
                    ImageProvider.getPrivate(Injection.requireAppConfig(), null, genericImgLarge, "rss_" + itemRSS.id, itemRSS.urlImage, null)
                    genericImgLarge?.visibility = View.VISIBLE
                } else {
                    genericImgLarge?.visibility = View.GONE
                }
                titleTextView?.text = TextUtils.getHtmlText(itemRSS.title)

                val subtitle = itemRSS.author
                // The date view changes only when pubDate is positive; for 0 or a negative value
                // it keeps whatever visibility and text an earlier refresh left.
                if (itemRSS.pubDate > 0) {
                    val date = DateUtils.coolFormattedDate(Date(itemRSS.pubDate))
                    if (date.isBlank()) {
                        dateTextView?.visibility = View.GONE
                    } else {
                        dateTextView?.text = date
                        dateTextView?.visibility = View.VISIBLE
                    }
                }
                if (subtitle.isNullOrEmpty()) {
                    genericSubtitleTextView?.visibility = View.GONE
                } else {
                    genericSubtitleTextView?.text = TextUtils.getHtmlText(subtitle)
                    genericSubtitleTextView?.visibility = View.VISIBLE
                }

                // HTML
                var description = itemRSS.description
                // Content wins over description when it is non-empty. For example, content "" with
                // description "<p>x</p>" loads "<p>x</p>". When both are null, the HTML view keeps
                // its previous page.
                if (!itemRSS.content.isNullOrEmpty()) description = itemRSS.content
                if (description != null) {
                    rssHtmlView?.loadHTML(description)
                }

                // In app browser
                if (itemRSS.link.isNullOrBlank()) {
                    openInButton?.visibility = View.GONE
                } else {
                    openInButton?.visibility = View.VISIBLE
                    val link = itemRSS.link
                    // The color is read at bind time, so the tab uses the section color as of this
                    // refresh.
                    val colorInt: Int = StylesUtils.getToolbarColor(section)
                    openInButton?.setOnClickListener { openInCustomTab(link, colorInt) }
                }

            } else {
                // Item not found: only the button is hidden and the error logged; the other views
                // keep the values of any earlier refresh.
                openInButton?.visibility = View.GONE
                Log.e(LOG_TAG, "Contenu introuvable : $itemId")
            }
            // Fetches the section again for its analytic tags; this runs whenever a section and
            // feed URL exist, even when the item was not found.
            analyticsLogger.recordView(databaseAccess.getSection(sectionId)?.analyticTags)
        }
    }

    @Subscribe
    override fun onEvent(event: UpdateSectionMessage) {
        // && binds before ||, so ALL refreshes any open detail screen, while SECTIONS refreshes
        // only the screen whose sectionId matches.
        if (event.typeData == DataDescrEnum.SECTIONS && event.idSection == sectionId || event.typeData == DataDescrEnum.ALL) {
            this.refreshData()
        }
    }

    @Subscribe
    override fun onEvent(event: UpdateStructureMessage) {
        this.refreshData()
    }

    override fun onResume() {
        super.onResume()
        EventManager.registerEvent(this)
    }

    override fun onPause() {
        super.onPause()
        // Registration happens in onResume and removal happens in onPause, so update events
        // reach the screen while it is in the foreground.
        EventManager.unregisterEvent(this)
    }

    /**
     * The link may be null since the parameter is nullable; the caller only passes it after
     * checking it is not blank.
     */
    private fun openInCustomTab(link: String?, bgColor: Int) {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(bgColor)
        builder.enableUrlBarHiding()
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(this, Uri.parse(link))
    }

}
