/*
 * Shows a content item as a card with an optional header image, a colored title bar, an optional
 * subtitle, a round colored widget and a content area that holds either parsed HTML or a loaded
 * web page. bindData returns at once for invalid items. Otherwise it sets the card's size,
 * resolves the header, takes colors from the section style with per-item overrides, and then sets
 * up the web view and click handling from the content type. The title color also tints the expand
 * icon, and the header color fills the widget. Cards with content send clicks and single taps on
 * the web view to manageClick with true; cards without content have their click listener removed.
 */
package io.galnovio.core.fragment.list.cards

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.GestureDetector
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.app.view.web.HtmlWebParser
import com.galnovio.app.view.web.GalnovioWebView
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.UIUtils
import io.galnovio.core.R
import io.galnovio.core.fragment.list.CommonGalnovioViewHolder
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.genericui.Stylizer
import io.galnovio.genericui.bottombar.utils.Utils
import io.galnovio.genericui.view.MATextView
import io.galnovio.genericui.view.MAView
import io.galnovio.utils.Log
import io.galnovio.utils.base.IWaitingPermission
import io.galnovio.utils.config.IConfig
import java.util.Locale

/**
 * When sizeOfView is given, it is the width from which each card's one-third width is computed.
 * isPreview switches to a compact, wrap-content layout.
 */
class CardsViewHolder(parent: ViewGroup,
                      section: Section,
                      private val isPreview: Boolean = false,
                      private val sizeOfView: Int? = null) : CommonGalnovioViewHolder(LayoutInflater.from(parent.context)
    .inflate(R.layout.item_cards, parent, false), section) {
    private val container: View = itemView.findViewById(R.id.clItemCards)
    private val card: View = itemView.findViewById(R.id.card_view)
    private val headerImageView: ImageView = itemView.findViewById(R.id.imHeader)
    private val titleTextView: MATextView = itemView.findViewById(R.id.tvTitle)
    private val spacerView: MAView = itemView.findViewById(R.id.spacer)
    private val subtitleTextView: MATextView = itemView.findViewById(R.id.tvSubTitle)
    private val widgetLayout: FrameLayout = itemView.findViewById(R.id.fmWidget)
    private val expandImageView: ImageView = itemView.findViewById(R.id.imExpand)
    private val cardContentView: View = itemView.findViewById(R.id.rlCardContent)
    private val wvContent: GalnovioWebView = itemView.findViewById(R.id.wvContent)
    private val hwpContent: HtmlWebParser = itemView.findViewById(R.id.hwpContent)

    override fun bindData(context: Context, position: Int, genericItem: CommonSwContent) {

        if (!genericItem.isValid()) {
            return
        }

        if (sizeOfView != null) {
            val params = card.layoutParams
            // The width is a third of the available width after 16 dp are taken off, using integer
            // division. For example, 1080 px with 16 dp at density 3 (48 px) gives (1080 - 48) / 3
            // = 344 px.
            params.width = (sizeOfView - Utils.dp2px(context, 16f)) / 3
            card.layoutParams = params
        }

        if (isPreview) {
            // The cast requires the item's parent to be a RecyclerView. Preview mode also shrinks
            // the title to 14 sp and the subtitle to 12 sp.
            val params = container.layoutParams as RecyclerView.LayoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            container.layoutParams = params

            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        }

        //HEADER
        if (genericItem.header != null) {
            Log.d(LOG_TAG, "header type = " + genericItem.header!!.type)
            // A null header type, or one that matches no enum constant after upper-casing, is
            // treated as IMAGE.
            val mte = if (genericItem.header?.type == null) null else
                genericItem.header?.type!!.uppercase(Locale.ROOT).let { t -> MediaTypeEnum.values().firstOrNull { it.name == t } }
            when (mte ?: MediaTypeEnum.IMAGE) {
                MediaTypeEnum.IMAGE -> {
                    if (genericItem.header?.url != null) {
                        val config: IConfig = Injection.requireAppConfig()
                        // The header image becomes visible only when a URL exists. Every other
                        // path sets it to GONE, so a recycled card does not keep an earlier image
                        // area.
                        ImageProvider.getPrivate(config, null, headerImageView, genericItem.header!!)
                        headerImageView.visibility = View.VISIBLE
                    } else {
                        headerImageView.visibility = View.GONE
                    }
                }
                else -> headerImageView.visibility = View.GONE
            }
        } else {
            headerImageView.visibility = View.GONE
        }

        //TEXT COLOR
        var colorHeader = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_BACK)
        // Defaults come from the section style. The item's non-empty color and titleColor override
        // the header and title colors, and a missing subtitle switches the border color to the
        // HTML-content background color.
        var colorBorder = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK)
        var colorTextTitle = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE)

        if (genericItem.color.isNotEmpty()) {
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException for anything it cannot parse.
            colorHeader = Color.parseColor(genericItem.color)
        }

        if (genericItem.titleColor.isNotEmpty()) {
            colorTextTitle = Color.parseColor(genericItem.titleColor)
        }

        val colorExpandItem = colorTextTitle

        titleTextView.setBackgroundColor(colorHeader)
        titleTextView.setTextColor(colorTextTitle)
        titleTextView.text = genericItem.title

        if (genericItem.subtitle.isEmpty()) {
            subtitleTextView.visibility = View.GONE
            // INVISIBLE, not GONE, keeps the spacer's space in the layout while hiding it.
            spacerView.visibility = View.INVISIBLE
            colorBorder = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CONTENT_HTML_BACK)
        } else {
            subtitleTextView.text = genericItem.subtitle
            subtitleTextView.visibility = View.VISIBLE
            spacerView.visibility = View.VISIBLE
        }

        //INIT WIDGET
        initRoundWidget(widgetLayout, colorHeader, colorBorder)
        // The expand-more icon is recolored with the title color.
        expandImageView.setImageDrawable(Stylizer.getDrawable(ResourcesCompat.getDrawable(expandImageView.resources,
                R.drawable.ic_expand_more_white_24dp, null), colorExpandItem))
        // Cookies are turned off only when content exists and its type is the URL value; without
        // content, or with another type, they stay on.
        wvContent.enableCookie((genericItem.content == null) || (MediaTypeEnum.URL.value != genericItem.content?.type))
        wvContent.enableJavascript(true)
        wvContent.setWvListener(object : GalnovioWebView.WebViewListener{
            override fun onLoadFinished() {}
            // A load error hides the web view. Requests to start an activity are only logged, and
            // permission requests are ignored.
            override fun onLoadError() {
                wvContent.visibility = View.GONE
            }
            override fun requestPermission(permName: Array<String>, iWaitingPermission: IWaitingPermission) {}
            override fun onStartActivityWanted(anIntent: Intent) {
                Log.e(LOG_TAG, "need to launch an activity : $anIntent")
            }
            override fun onStartActivityForResultWanted(anIntent: Intent, requestCode: Int) {
                Log.e(LOG_TAG, "need to launch an activity from webview : $anIntent")
            }
        })

        val res = wvContent.resources
        // Whenever content exists, the web view gets a fixed height of 250 dp converted to pixels.
        val mHeightPx = UIUtils.dpToPx(250F, res)
        if (genericItem.content != null) {
            val data = genericItem.content?.url
            cardContentView.visibility = View.VISIBLE
            val layoutParams = wvContent.layoutParams
            layoutParams.height = mHeightPx
            wvContent.layoutParams = layoutParams
            itemView.setOnClickListener { manageClick(genericItem, section.id, true) }
            // Returning false lets the web view still handle the touch while a single tap also
            // triggers the card click.
            val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    manageClick(genericItem, section.id, true)
                    return false
                }
            })
            // Every touch on the web view goes through the tap detector first. Returning false
            // leaves the event to the web view's own handling.
            wvContent.setOnTouchListener { _, event ->
                tapDetector.onTouchEvent(event)
                false
            }
            wvContent.setOnClickListener { manageClick(genericItem, section.id, true) }

            // For HTML, the non-empty string goes to the parser view and the web view is hidden.
            // Both branches compare the content type string with the enum's value.
            if (data != null && MediaTypeEnum.HTML.value == genericItem.content?.type && data.isNotEmpty()) {
                hwpContent.loadHTML(data)
                hwpContent.visibility = View.VISIBLE
                wvContent.visibility = View.GONE

                widgetLayout.visibility = View.VISIBLE
            } else if (data != null && MediaTypeEnum.URL.value == genericItem.content?.type && data.isNotEmpty()) {
                // For URL, the web view loads the page and its minimum height is reset to 0. The
                // HTML parser view is hidden.
                wvContent.loadGalnovioUrl(data)
                hwpContent.visibility = View.GONE
                wvContent.visibility = View.VISIBLE
                wvContent.minimumHeight = 0
                widgetLayout.visibility = View.VISIBLE
            } else {
                // For empty data or any other type, both content views and the widget are hidden.
                // The content area itself stays visible, and the click listener set above stays in
                // place.
                hwpContent.visibility = View.GONE
                wvContent.visibility = View.GONE
                widgetLayout.visibility = View.GONE
            }
        } else {
            // Without content, the whole content area and the widget are hidden and the card's
            // click listener is removed.
            wvContent.visibility = View.GONE
            widgetLayout.visibility = View.GONE
            cardContentView.visibility = View.GONE
            itemView.setOnClickListener(null)
        }

        // The section style is applied last, after the colors and visibility above have been set.
        titleTextView.applySection(section)
        subtitleTextView.applySection(section)
        spacerView.applySection(section)
    }

    companion object {

        private val LOG_TAG = CardsViewHolder::class.java.simpleName

        /**
         * Builds an oval filled with the header color and drawn with a 3-pixel stroke in the
         * border color. The stroke width is in raw pixels, not dp.
         */
        private fun initRoundWidget(v: View, backgroundColor: Int, borderColor: Int) {
            val background = GradientDrawable()
            background.shape = GradientDrawable.OVAL
            background.setColor(backgroundColor)
            background.setStroke(3, borderColor)
            v.background = background
        }
    }
}
