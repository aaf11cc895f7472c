/*
 * Builds a screen that shows either a remote address in a GalnovioWebView or an inline HTML string
 * in an HtmlWebParser, picked from the fragment's argument bundle. The companion factories fill
 * that bundle with the url, html, JavaScript flag, title and cookie flag. onViewCreated reads it
 * back, normalises the url, and then either shows the no-content text or calls loadUrl. loadUrl
 * registers a listener whose callbacks hide the loading overlay when loading succeeds or switch to
 * the no-content text when it fails, then makes one viewer visible, and a non-empty url wins over
 * html.
 */
package io.galnovio.core.fragment.generic

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ProgressBar

import com.galnovio.app.view.web.HtmlWebParser
import com.galnovio.app.view.web.GalnovioWebView
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.TextUtils

import io.galnovio.core.R
import io.galnovio.core.base.BaseFragment
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.genericui.layout.MAConstraintLayout
import io.galnovio.genericui.layout.MARelativeLayout
import io.galnovio.genericui.view.MATextView
import io.galnovio.utils.Log
import io.galnovio.utils.base.IWaitingPermission

import java.util.Locale

/**
 * Shows either a remote URL in a GalnovioWebView or inline HTML in an HtmlWebParser, chosen from the
 * fragment arguments, with a loading overlay and a no-content fallback.
 */
open class WebViewFragment : BaseFragment() {

    //// Widgets
    private var webview: GalnovioWebView? = null
    private var htmlWebParser: HtmlWebParser? = null
    private var loadingView: MARelativeLayout? = null
    private var spinner: ProgressBar? = null
    private var rlBackTabs: MAConstraintLayout? = null
    private var noContent: MATextView? = null

    //// Informations
    private var url: String? = null
    private var html: String? = null
    private var javascriptEnabled: Boolean = false
    private val mBgColor: Int = 0
    private var cookieEnabled: Boolean = false
    private var jsInterface: JSInterface? = null

    private var animation: Animation? = null

    override fun onGalnovioCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webview = view.findViewById(R.id.webView)
        htmlWebParser = view.findViewById(R.id.htmlWebParser)
        loadingView = view.findViewById(R.id.loadingLayout)
        noContent = view.findViewById(R.id.no_content)
        spinner = view.findViewById(R.id.spinner)
        rlBackTabs = view.findViewById(R.id.rlBackTabs)


        // When the configured app id is -1, the back bar and the loading overlay get a plain white
        // background. Any other id keeps the layout's own background.
        if(Injection.requireAppConfig().appId == -1L){
            rlBackTabs?.setBackgroundColor(Color.WHITE)
            loadingView?.setBackgroundColor(Color.WHITE)
        }
        // A missing key yields null, so a bundle with only html or only url set is accepted.
        url = requireArguments().getString(URL, null)
        html = requireArguments().getString(HTML, null)
        if (url != null) {
            // Strips leading and trailing characters whose code is at or below a space, which
            // covers spaces, tabs and newlines. For example, "  a.b/c \n" becomes "a.b/c".
            url = url!!.trim { it <= ' ' }
            // Bundles passed through getFragment(Bundle) never go through the factory's manageUrl
            // call, so this line is where every incoming url reaches it.
            url = GalnovioWebView.manageUrl(url)
        }
        if (TextUtils.isNotEmpty(url)) {
            Log.d(false, LOG_TAG, "WebView - chargement url : $url")
        } else if (TextUtils.isNotEmpty(html)) {
            Log.d(false, LOG_TAG, "WebView - chargement html : $html")
        } else {
            Log.e(LOG_TAG, "Can't load webfragment...")
        }

        // With nothing to show, only the no-content text stays visible. The early return skips
        // reading the title and flags, and skips loadUrl, so no listener is registered.
        if (url.isNullOrEmpty() && html.isNullOrEmpty()) {
            webview?.visibility = View.GONE
            htmlWebParser?.visibility = View.GONE
            loadingView?.visibility = View.GONE
            spinner?.visibility = View.GONE
            noContent?.visibility = View.VISIBLE
            return
        }
        animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        // A missing or null title becomes an empty string.
        title = arguments?.getString(TITLE) ?: ""
        // A missing JavaScript key reads as false, because Bundle.getBoolean defaults to false.
        javascriptEnabled = requireArguments().getBoolean(JAVASCRIPT_ENABLED)
        cookieEnabled = requireArguments().getBoolean(COOKIE_ENABLED, false)

        loadUrl()

    }


    override fun applySectionColor(section: Section) {
        loadingView?.applySection(section)
        noContent?.applySection(section)
        rlBackTabs?.applySection(section)
    }

    /**
     * Must run after onViewCreated has bound the widgets and read the flags. Cookies and
     * JavaScript are configured before the listener is set and before any load starts.
     */
    private fun loadUrl() {
        // The spinner is tinted with the section's activity-indicator colour only when this
        // fragment is not running as a player.
        if (!isPlayer) {
            val colorInt = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ACTIVITY_INDICATOR)
            // BlendModeColorFilter exists only from API 29 (Q). Older devices use the PorterDuff
            // overload with the same MULTIPLY mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                spinner?.indeterminateDrawable?.colorFilter = BlendModeColorFilter(colorInt, BlendMode.MULTIPLY)
            } else {
                spinner?.indeterminateDrawable?.setColorFilter(colorInt, PorterDuff.Mode.MULTIPLY)
            }
        }
        // The overlay is shown before loading starts. In the url branch it stays up until
        // onLoadFinished. In the html branch it is hidden right after the content is handed over,
        // because no listener callback covers that path.
        loadingView?.visibility = View.VISIBLE
        webview?.enableCookie(cookieEnabled)
        webview?.enableJavascript(javascriptEnabled)
        webview?.setWvListener(object : GalnovioWebView.WebViewListener {
            override fun onLoadFinished() {
                // The fade-out animation starts first, and the view is then marked GONE in the
                // same call.
                loadingView?.startAnimation(animation)
                loadingView?.visibility = View.GONE
            }

            // A failed load hides the web view and shows the no-content text in its place.
            override fun onLoadError() {
                webview?.visibility = View.GONE
                noContent?.visibility = View.VISIBLE
            }

            override fun onStartActivityWanted(anIntent: Intent) {
                startActivity(anIntent)
            }

            // Requests for a result-returning activity are only logged, and the intent is not
            // started.
            override fun onStartActivityForResultWanted(anIntent: Intent, requestCode: Int) {
                Log.e(LOG_TAG, "need to launch an activity from webview : $anIntent")
            }

            override fun requestPermission(permName: Array<String>, iWaitingPermission: IWaitingPermission) {
            }
        })
        // The url branch is checked first, so when both url and html are present the html is
        // ignored.
        if (url != null && TextUtils.isNotEmpty(url)) {
            Log.d(false, LOG_TAG, "load an url : $url")
            webview?.loadGalnovioUrl(url!!)
            webview?.visibility = View.VISIBLE
            htmlWebParser?.visibility = View.GONE

            if (mBgColor != 0) webview?.setBackgroundColor(mBgColor)
        } else if (html != null && TextUtils.isNotEmpty(html)) {
            Log.d(false, LOG_TAG, "load an html : $html")
            htmlWebParser?.loadHTML(html!!)
            htmlWebParser?.visibility = View.VISIBLE
            webview?.visibility = View.GONE
            if (mBgColor != 0) htmlWebParser?.setBackgroundColor(mBgColor)
            loadingView?.visibility = View.GONE
        }
    }

    /**
     * Permission results go to jsInterface when one is set. The superclass handling then runs in
     * every case.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (jsInterface != null) {
            jsInterface!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun parseSectionId(): Long {
        return 0
    }

    companion object {
        private val LOG_TAG = WebViewFragment::class.java.simpleName
        /**
         * These are the argument keys. A bundle passed to getFragment(Bundle) must use these exact
         * names to be read back in onViewCreated.
         */
        protected const val URL = "url"
        protected const val HTML = "html"
        protected const val JAVASCRIPT_ENABLED = "JavascriptEnabled"
        protected const val TITLE = "title"
        protected const val COOKIE_ENABLED = "cookieEnabled"

        @JvmOverloads
        fun getFragment(url: String?, title: String?, javascript: Boolean, externalUrl: Boolean = false): WebViewFragment {
            return getFragment(null, url, title, javascript, externalUrl)
        }

        /**
         * Builds an inline-HTML fragment with a null url, JavaScript off and cookies on.
         */
        fun getFragment(data: String, title: String): WebViewFragment {
            return getFragment(data, null, title, false, false)
        }

        fun getFragment(url: SimpleSwContent, title: String, javascript: Boolean): WebViewFragment {
            return getFragment(url.url, title, javascript, false)
        }

        fun getFragment(url: SimpleSwContent, title: String, javascript: Boolean,
                        externalUrl: Boolean): WebViewFragment {
            return getFragment(url.url, title, javascript, externalUrl)
        }

        fun getFragment(data: String?, url: String?, title: String?, javascript: Boolean,
                        externalUrl: Boolean): WebViewFragment {
            val args = Bundle()
            args.putString(URL, GalnovioWebView.manageUrl(url))
            args.putString(HTML, data)
            args.putBoolean(JAVASCRIPT_ENABLED, javascript)
            args.putString(TITLE, title)
            // Cookies are enabled only for non-external content: externalUrl false stores true,
            // and externalUrl true stores false.
            if (externalUrl) {
                args.putBoolean(COOKIE_ENABLED, false)
            } else {
                args.putBoolean(COOKIE_ENABLED, true)
            }
            val frg = WebViewFragment()
            frg.arguments = args
            return frg
        }

        fun getFragment(args: Bundle): WebViewFragment {
            val frg = WebViewFragment()
            // This writes into the caller's own bundle and replaces any cookie flag already in it
            // with true.
            args.putBoolean(COOKIE_ENABLED, true)
            frg.arguments = args
            return frg
        }

        fun getFragment(aSection: Section): WebViewFragment {
            // Uses only the section's first content entry. A null contents list, an empty list
            // (first() throws NoSuchElementException), a null entry or a null content all throw.
            // JavaScript and cookies are both enabled.
            val scontent = aSection.contents!!.first()!!
            val content = scontent.content!!
            return getFragment(content.url, aSection.navBarTitle, true)
        }

        /**
         * Returns null only when commonSwContent is null. Every non-null input produces a
         * fragment.
         */
        fun getFragment(commonSwContent: CommonSwContent?): WebViewFragment? {
            var wvFrg: WebViewFragment? = null

            commonSwContent?.let {
                // A type name with no matching MediaTypeEnum constant gives a null medType. A null
                // type gives a null medType too, and both reach the final else.
                val medType = it.content?.type?.toUpperCase(Locale.getDefault())?.let { type ->
                    MediaTypeEnum.values().firstOrNull { e -> e.name == type }
                }


                val url = it.content?.url
                Log.d(false, LOG_TAG, "getFragment type = $medType")
                Log.d(false, LOG_TAG, "getFragment url = $url")

                // For the HTML type, the content's url string is placed in the inline-data slot
                // and "" in the url slot. The URL type and every other type make the same
                // url-based call.
                wvFrg = if (medType == MediaTypeEnum.HTML) {
                    getFragment(url, "", it.title, true, false)
                } else if (medType == MediaTypeEnum.URL) {
                    getFragment(url, it.title, true, false)
                } else {
                    Log.e(LOG_TAG, "Unknow type for this content...")
                    getFragment(url, it.title, true, false)
                }
            }
            return wvFrg
        }
    }
}
