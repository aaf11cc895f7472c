/*
 * Binds one content item into a row where a rounded header image and a card sit side by side: the
 * image is on the start side for even positions and on the end side for odd ones. The views are
 * looked up once in init. bindData then styles them from the section, loads the header image,
 * fills the title and subtitle, and shows the item's content in either an HTML parser view or a
 * web view. Because holders are recycled, each bind sets visibility, listeners and the
 * parity-dependent constraints again. Clicks on the row and on the web content go to manageClick
 * with the section id.
 */
package io.galnovio.core.fragment.list.circleline

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import io.github.florent37.shapeofview.shapes.RoundRectView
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
import io.galnovio.genericui.layout.MAConstraintLayout
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.MATextView
import io.galnovio.genericui.view.stepper.internal.util.TintUtil
import io.galnovio.utils.Log
import io.galnovio.utils.base.IWaitingPermission
import java.util.Locale

/**
 * Si la position est pair :
 * -> tour le content a gauche
 * -> le texte est a droite
 *
 * Si la position est impair :
 * -> tour le content a droite
 * -> le texte est a gauche
 */
class EvenAndOddViewHolder
/**
 * @param parent the parent layout
 */
    (parent: ViewGroup,
     section: Section
) : CommonGalnovioViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_even_and_odd,
                                                                     parent,
                                                                     false),
                          section) {
    // Each view reference is resolved once in init and reused on every bind of this recycled
    // holder.
    private val mainLayout: ConstraintLayout
    private val contentLayout: MAConstraintLayout
    private val cardView: CardView
    private val headerImageView: ImageView
    private val dhapeImageView: RoundRectView
    private val titleTextView: MATextView
    private val subtitleTextView: MATextView
    private val cardContentView: View
    private val wvContent: GalnovioWebView
    private val hwpContent: HtmlWebParser

    init {

        mainLayout = itemView.findViewById(R.id.clCircleLineMain)
        contentLayout = itemView.findViewById(R.id.clCircleLineContent)
        cardView = itemView.findViewById(R.id.card_view)
        headerImageView = itemView.findViewById(R.id.imHeader)
        dhapeImageView = itemView.findViewById(R.id.imHeaderShape)
        titleTextView = itemView.findViewById(R.id.tvTitle)
        subtitleTextView = itemView.findViewById(R.id.tvSubTitle)
        cardContentView = itemView.findViewById(R.id.rlCardContent)
        wvContent = itemView.findViewById(R.id.wvContent)
        hwpContent = itemView.findViewById(R.id.hwpContent)
    }

    // Fills every view for one item, in this order: section styling, header image, colours and
    // texts, web content, then the parity layout. position is used only through position % 2,
    // which picks the side of the header shape and the title insets.
    override fun bindData(context: Context,
                          position: Int,
                          genericItem: CommonSwContent) {
        // Invalid items clear what a recycled holder last showed, then return.
        if (!genericItem.isValid()) {
            titleTextView.text = null
            subtitleTextView.hide()
            headerImageView.hide()
            cardContentView.hide()
            itemView.setOnClickListener(null)
            return
        }

        // The item background colour serves as the header image background and as the card colour
        // when the item has none. The text-back colour tints the placeholder icon and is the
        // default title text colour.
        val galnovioColor = StylesUtils.getGalnovioColor(section,
                                                   ElementNameEnum.COLOR_ITEM_BACK)

        val galnovioTextBackColor = StylesUtils.getGalnovioColor(section,
                                                           ElementNameEnum.COLOR_ITEM_TEXT_BACK)

        // One radius is used for the card and for all four corners of the header shape, so both
        // outlines have the same rounding.
        val radius = StylesUtils.getRadius()

        cardView.radius = radius.toFloat()

        dhapeImageView.bottomLeftRadius = radius
        dhapeImageView.bottomRightRadius = radius
        dhapeImageView.topLeftRadius = radius
        dhapeImageView.topRightRadius = radius


        val elevation = StylesUtils.getElevation()
        cardView.elevation = elevation.toFloat()
        // The shape sits 4 units higher than the card, so it is drawn above the card where the two
        // overlap.
        dhapeImageView.elevation = (elevation + 4).toFloat()


        //index image if present
        val header = genericItem.header
        if (header != null) {
            Log.d(LOG_TAG, "header type = " + header.type)

            // A type string that is not an enum name gives null, so the image is hidden.
            val mediaTypeEnum = if (header.type == null)
                null
            else
                MediaTypeEnum.values().firstOrNull { it.name == header.type!!.uppercase(Locale.getDefault()) }

            // A missing type counts as an image. For example, type "image" is upper-cased to IMAGE
            // and matches, while a null type skips the lookup and also yields IMAGE.
            val type = if (header.type == null) MediaTypeEnum.IMAGE else mediaTypeEnum

            // The header is loaded only for image types with a URL. Every other case hides the
            // view, so a recycled holder never keeps a previous item's picture.
            if (type === MediaTypeEnum.IMAGE && header.url != null) {

                val iconResId: Int
                // The item type picks a placeholder icon: "truck" and "people" have one, and any
                // other value gets -1, which means no placeholder.
                val type1 = genericItem.type
                if (type1 == "truck") {
                    iconResId = R.drawable.ic_truck
                }
                else if (type1 == "people") {
                    iconResId = R.drawable.ic_pref_galnovio_user
                }
                else {
                    iconResId = -1
                }

                headerImageView.setBackgroundColor(galnovioColor)

                val placeholder: Drawable?
                if (iconResId != -1) {
                    // The tint is applied to the same drawable object that is stored in
                    // placeholder, so the placeholder is shown tinted.
                    val iconDrawable = ContextCompat.getDrawable(context,
                                                                 iconResId)
                    placeholder = iconDrawable
                    TintUtil.tintDrawable(iconDrawable, galnovioTextBackColor)
                }
                else {
                    placeholder = null
                }
                // Loads the header into headerImageView, showing placeholder until the load
                // completes. A null placeholder shows nothing there.
                ImageProvider.getPrivate(Injection.requireAppConfig(),
                                         null,
                                         headerImageView,
                                         header,
                                         null,
                                         false,
                                         false,
                                         0,
                                         placeholder)
                headerImageView.show()
            }
            else {
                headerImageView.hide()
            }
        }
        else {
            headerImageView.hide()
        }

        //color
        val cardColor: Int
        if (genericItem.color.isNotEmpty()) {
            // An empty or malformed string falls back to the section colour.
            cardColor = runCatching { Color.parseColor(genericItem.color) }.getOrDefault(galnovioColor)
        }
        else {
            cardColor = galnovioColor
        }

        val galnovioTextColor: Int
        if (genericItem.titleColor.isNotEmpty()) {
            // Same rule as the card colour: an empty or malformed title colour falls back to the
            // section text colour.
            galnovioTextColor = runCatching { Color.parseColor(genericItem.titleColor) }.getOrDefault(galnovioTextBackColor)
        }
        else {
            galnovioTextColor = galnovioTextBackColor
        }

        // The title background uses the card colour, so the title strip matches the card.
        titleTextView.setBackgroundColor(cardColor)
        titleTextView.setTextColor(galnovioTextColor)
        titleTextView.text = genericItem.title

        // An empty subtitle is hidden and a non-empty one is shown again. This also resets a view
        // hidden by an earlier bind or by the invalid-item branch.
        if (genericItem.subtitle.isEmpty()) {
            subtitleTextView.hide()
        }
        else {
            subtitleTextView.text = genericItem.subtitle
            subtitleTextView.show()
        }

        // Webview is use for the content
        //content url
        wvContent.enableCookie(genericItem.content == null || MediaTypeEnum.URL.value != genericItem.content!!.type)
        wvContent.enableJavascript(true)
        // A failed load hides the web view. Requests to start an activity are only logged, and
        // permission requests are ignored.
        wvContent.setWvListener(object : GalnovioWebView.WebViewListener {
            override fun onLoadFinished() {

            }

            override fun onLoadError() {
                wvContent.hide()
            }

            override fun onStartActivityWanted(anIntent: Intent) {
                Log.e(LOG_TAG,
                      "need to launch an activity : " + anIntent)
            }

            override fun onStartActivityForResultWanted(anIntent: Intent,
                                                        aRequestCode: Int) {
                Log.e(LOG_TAG,
                      "need to launch an activity from webview : " + anIntent)
            }

            override fun requestPermission(aPermName: Array<String>,
                                           aIWaitingPermission: IWaitingPermission) {
                //not use here
            }
        })


        // 250dp converted to pixels becomes the fixed height of the web view whenever content is
        // present.
        val sizing = UIUtils.dpToPx(250f,
                                    wvContent.resources)
        //content (webview)
        if (genericItem.content != null) {
            val contentTest = genericItem.content!!.url
            cardContentView.show()
            // The height is changed on the existing params and then set back on the view, so the
            // new size takes effect.
            var layoutParams = wvContent.layoutParams
            layoutParams.height = sizing
            wvContent.setLayoutParams(layoutParams)

            // This row listener passes true. It stays in place only until the final listener at
            // the end of bindData replaces it.
            itemView.setOnClickListener { manageClick(genericItem,
                                                      section.id,
                                                      true) }
            // Returning false leaves the touch unconsumed, so the web view still scrolls and
            // follows links; an ACTION_UP counts as a click only when the finger stayed within
            // the touch slop.
            var downX = 0f
            var downY = 0f
            // downX and downY are captured per bind, so each listener compares against its own
            // last ACTION_DOWN. For example, with a slop of 16px, a release 10px from the press
            // triggers manageClick, while a 30px drag does not.
            wvContent.setOnTouchListener(View.OnTouchListener { aView,
                                                                aMotionEvent ->
                if (aMotionEvent.action == MotionEvent.ACTION_DOWN) {
                    downX = aMotionEvent.x
                    downY = aMotionEvent.y
                }
                else if (aMotionEvent.action == MotionEvent.ACTION_UP) {
                    val slop = ViewConfiguration.get(aView.context).scaledTouchSlop
                    if (Math.abs(aMotionEvent.x - downX) <= slop && Math.abs(aMotionEvent.y - downY) <= slop) {
                        manageClick(genericItem,
                                    section.id,
                                    true)
                    }
                }
                false
            })

            // Clicks delivered to the web view itself also pass true, unlike the row listener set
            // last, which passes false.
            wvContent.setOnClickListener { manageClick(genericItem,
                                                       section.id,
                                                       true) }
            // HTML content is rendered by hwpContent and the web view is hidden. URL content is
            // loaded in the web view and hwpContent is hidden. A null or empty value, or any other
            // type, hides both views but leaves the card content container visible.
            if (contentTest != null &&
                MediaTypeEnum.HTML.value == genericItem.content!!.type && !contentTest.isEmpty()) {
                //html

                hwpContent.loadHTML(contentTest)
                hwpContent.show()
                wvContent.hide()
            }
            else if (contentTest != null &&
                     MediaTypeEnum.URL.value == genericItem.content!!.type && !contentTest.isEmpty()) {
                //url
                wvContent.loadGalnovioUrl(contentTest)
                hwpContent.hide()
                wvContent.show()
            }
            else {
                //unknown
                hwpContent.hide()
                wvContent.hide()
            }
        }
        else {
            // Without content, the whole card content container is hidden.
            wvContent.hide()
            cardContentView.hide()
        }


        // Look position and change styles programmatically
        val constraintSet = ConstraintSet()
        // The set starts from the layout's current constraints. These may still hold the
        // opposite-side connections from an earlier bind of this recycled holder.
        constraintSet.clone(mainLayout)

        // Clear connections
        constraintSet.clear(dhapeImageView.id,
                            ConstraintSet.START)
        // The shape is connected on only one side per branch, so both sides are cleared first.
        // Without this, an old END anchor from an odd bind would remain after an even bind
        // connects START, and the reverse.
        constraintSet.clear(dhapeImageView.id,
                            ConstraintSet.END)

        val marginSmall = convertDpToPx(context,
                                        8f)
        val marginBig = convertDpToPx(context,
                                      40f)
        val contentMarginBig = convertDpToPx(context,
                                             48f)

        // Even positions, such as 0 and 2, put the shape 8dp from the start. The card then begins
        // 40dp after the shape's start and runs to 8dp from the end, so the card overlaps the
        // shape. Odd positions, such as 3, mirror this toward the end side.
        if (position % 2 == 0) {
            // Start | Inverted View
            constraintSet.connect(dhapeImageView.id,
                                  ConstraintSet.START,
                                  mainLayout.id,
                                  ConstraintSet.START,
                                  marginSmall)
            constraintSet.connect(cardView.id,
                                  ConstraintSet.END,
                                  mainLayout.id,
                                  ConstraintSet.END,
                                  marginSmall)

            // Both card sides are connected in each branch. connect replaces the existing anchor
            // for that side, so the card needs no clear.
            constraintSet.connect(cardView.id,
                                  ConstraintSet.START,
                                  dhapeImageView.id,
                                  ConstraintSet.START,
                                  marginBig)
        }
        else {
            // End | Inverted View
            constraintSet.connect(dhapeImageView.id,
                                  ConstraintSet.END,
                                  mainLayout.id,
                                  ConstraintSet.END,
                                  marginSmall)
            constraintSet.connect(cardView.id,
                                  ConstraintSet.END,
                                  dhapeImageView.id,
                                  ConstraintSet.END,
                                  marginBig)
            constraintSet.connect(cardView.id,
                                  ConstraintSet.START,
                                  mainLayout.id,
                                  ConstraintSet.START,
                                  marginSmall)
        }


        // Apply the constraint changes
        constraintSet.applyTo(mainLayout)


        val constraintSetBis = ConstraintSet()
        constraintSetBis.clone(contentLayout)

        // The title is inset 48dp on the side next to the shape and 8dp on the far side, which
        // keeps the text clear of the overlapping image. Both sides are set in each branch, so no
        // clear is needed.
        if (position % 2 == 0) {
            constraintSetBis.connect(titleTextView.id,
                                     ConstraintSet.END,
                                     contentLayout.id,
                                     ConstraintSet.END,
                                     marginSmall)
            constraintSetBis.connect(titleTextView.id,
                                     ConstraintSet.START,
                                     contentLayout.id,
                                     ConstraintSet.START,
                                     contentMarginBig)
        }
        else {
            constraintSetBis.connect(titleTextView.id,
                                     ConstraintSet.START,
                                     contentLayout.id,
                                     ConstraintSet.START,
                                     marginSmall)
            constraintSetBis.connect(titleTextView.id,
                                     ConstraintSet.END,
                                     contentLayout.id,
                                     ConstraintSet.END,
                                     contentMarginBig)
        }

        constraintSetBis.applyTo(contentLayout)
        // Section styling is applied after the constraints are in place, for the content layout
        // and both texts.
        contentLayout.applySection(section)
        titleTextView.applySection(section)
        subtitleTextView.applySection(section)

        // This is the last listener set on itemView, and it replaces the one set in the content
        // branch. Row clicks therefore pass false, while clicks reaching the web view pass true.
        itemView.setOnClickListener { manageClick(genericItem,
                                                  section.id,
                                                  false) }
    }

    // dp to pixels, truncated to an int
    private fun convertDpToPx(context: Context,
                              dp: Float): Int {
        // Uses the display density. For example, at density 1.5, 8dp, 40dp and 48dp become 12, 60
        // and 72 pixels, and fractional results are truncated toward zero.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                         dp,
                                         context.resources.displayMetrics).toInt()
    }


    companion object {
        /**
         * The simple class name is the tag for every log call in this holder.
         */
        private val LOG_TAG = EvenAndOddViewHolder::class.java.getSimpleName()
    }
}
