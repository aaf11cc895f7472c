/*
 * Extends the platform WebView so it can load either a remote URL or an inline HTML string,
 * optionally attaching an authentication cookie built from the app config. It reports load
 * results, outside intents, permission requests and file-chooser launches to one WebViewListener
 * owned by the host. Callers set the cookie and javascript flags before loadGalnovioUrl, because
 * that call reads them when it installs fresh clients and settings. The WebViewClient retries one
 * blank page, sends map, phone, mail and base64 download links out of the view, and saves
 * downloads to the public Downloads folder with a notification. Touch events also go through a
 * NestedScrollingChildHelper so that an enclosing nested-scrolling parent can take part of each
 * vertical drag.
 */
package com.galnovio.app.view.web

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.AttributeSet
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import io.galnovio.core.R
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.dataprovider.image.GalnovioAuthCookie
import io.galnovio.utils.AppUtils
import io.galnovio.utils.Log
import io.galnovio.utils.base.IWaitingPermission
import io.galnovio.utils.config.IConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Each NestedScrollingChild method below delegates to childHelper, and onTouchEvent drives the
 * dispatches that reach the parent.
 */
class GalnovioWebView : WebView, NestedScrollingChild {

    // **************************************************
    // * Attributs
    // **************************************************
    // Whether cookie manager is to be enabled.
    private var cookieEnabled = false
    // Whether javascript is to be enabled
    private var javascriptEnabled = false
    /**
     * Set once the single blank-page retry in onPageFinished has been used; initWebView resets it
     * to false, so each load gets at most one retry.
     */
    private var reloadTest = false
    /**
     * Holds the pending file-chooser callback from onShowFileChooser; a new chooser request first
     * answers the previous one with null.
     */
    private var fileUploadCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Records whether the last load came from loadData, so the blank-page retry replays the same
     * base64 data instead of reloading a URL.
     */
    private var isDataHTML = false

    // Filepath pour la camera
    private var currentPhotoPath: String? = null
    // interface de callback de la webview
    private var wvListener: WebViewListener? = null
    // cookie manager.
    private var cookieManager: CookieManager? = null
    /**
     * Base64 form of the last inline HTML, kept for the retry in onPageFinished; it is only read
     * when isDataHTML is true.
     */
    private var data = ""
    //la config de l'application.
    private var config: IConfig? = null

    /**
     * Kotlin runs property initializers after the WebView super constructor, which can already
     * call the nested-scroll overrides, so every override handles a null helper by returning false
     * or doing nothing.
     */
    private var childHelper: NestedScrollingChildHelper? = NestedScrollingChildHelper(this)
    /**
     * Y of the previous touch event, corrected for parent movement, used to compute each move's
     * deltaY.
     */
    private var lastY: Int = 0
    /**
     * Reused out-array: index 1 receives how far the parent moved this view within the window
     * during a nested dispatch.
     */
    private val scrollOffset = IntArray(2)
    /**
     * Reused out-array: index 1 receives how much of the offered dy the parent consumed in a
     * pre-scroll.
     */
    private val scrollConsumed = IntArray(2)
    /**
     * Sum of window offsets since ACTION_DOWN; it is added to each copied event so the WebView
     * sees steady coordinates while the parent moves the view.
     */
    private var nestedOffsetY: Int = 0


    // Interface listener
    interface WebViewListener {
        /**
         * Asked before a base64 download is written; the host must call onPermissionAnswer, and
         * only a true answer leads to the file write.
         */
        fun requestPermission(permName: Array<String>, iWaitingPermission: IWaitingPermission)
        /**
         * Raised only for an HTTP error on the main page URL, not on sub-resources.
         */
        fun onLoadError()
        /**
         * Receives intents for map, dial and mail links and, when cookies are enabled, for any
         * other clicked link; the host decides whether to start them.
         */
        fun onStartActivityWanted(anIntent: Intent)
        /**
         * Receives the file-chooser intent together with request code FCR.
         */
        fun onStartActivityForResultWanted(anIntent: Intent, requestCode: Int)
        /**
         * For inline HTML this can fire twice: once when the blank retry starts and again when the
         * replayed data finishes loading.
         */
        fun onLoadFinished()
    }

    // **************************************************
    // * Methodes constructeur
    // **************************************************
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The four-argument super constructor only exists from Lollipop, hence the TargetApi
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    // **************************************************
    // * Methodes interfaces
    // **************************************************
    /** Enable cookies  */
    fun enableCookie(isCookieEnable: Boolean) {
        // Only stored: initCookie, onLoadResource and shouldOverrideUrlLoading read it later, so
        // it must be set before loadGalnovioUrl.
        cookieEnabled = isCookieEnable
    }

    /** Enable javascript  */
    fun enableJavascript(isJavascriptEnable: Boolean) {
        // Only stored; initWebView applies it at the next loadGalnovioUrl.
        javascriptEnabled = isJavascriptEnable
    }

    /** Load url  */
    fun loadGalnovioUrl(url: String, isHtml: Boolean = false) {
        //Load url with cookie
        this.isDataHTML = isHtml

        Log.d(false, LOG_TAG, "url an html : $url")
        // Cookie setup runs before the clients are installed and before loading, so the page URL
        // already has the auth cookie when the first request goes out.
        if (cookieEnabled) {
            Log.d(false, LOG_TAG, "withCookie")
            initCookie(url)
        }

        // Installs new clients on each call and resets reloadTest, so each load gets its own
        // single retry.
        initWebView()

        // Some of these flags are set again in initWebView; databaseEnabled and
        // loadWithOverviewMode are only set here.
        settings.allowContentAccess = true
        settings.allowFileAccess = true
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        // Routes through the setNestedScrollingEnabled override, which turns on the helper so the
        // dispatches in onTouchEvent reach a parent.
        isNestedScrollingEnabled = true
        // With isHtml true the url argument holds the HTML markup itself, not an address.
        if (isHtml) {
            // Base64 lets loadData take markup containing characters such as '#' or '%' without
            // URL encoding. Example: "<p>a</p>" encodes to "PHA+YTwvcD4=", and Base64.DEFAULT adds
            // a trailing newline.
            val data = Base64.encodeToString(url.toByteArray(), Base64.DEFAULT)
            this.data = data
            loadData(data, "text/html; charset=UTF-8", "base64")
        } else {
            // Only a plain suffix match triggers the docs viewer wrapper: "a.pdf" is wrapped,
            // while "a.pdf?x=1" is loaded as it is.
            loadUrl(if (url.endsWith(".pdf")) {
                "http://docs.google.com/gview?embedded=true&url=$url"
            } else {
                url
            })
        }
    }

    /** Set un listener sur l'interface  */
    fun setWvListener(listener: WebViewListener) {
        wvListener = listener
    }

    /** retire le listener sur l'interface  */
    fun removeWvListener(listener: WebViewListener) {
        // Identity check, so a host whose listener was already replaced cannot clear the newer
        // one.
        if (wvListener === listener) {
            wvListener = null
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {

        reloadTest = false

        // A new client object is created on every load; it reads this view's fields when each
        // callback fires, so it always sees the current flags and listener.
        setWebViewClient(object : WebViewClient() {


            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                Log.d(false, LOG_TAG, "onReceivedSslError : error =$error")


                // Only logs, then falls back to the default handling, which cancels the load.
                super.onReceivedSslError(view, handler, error)
            }

            override fun onLoadResource(view: WebView, url: String) {
                // A chaque recharge de ressource on force le setcookie
                if (cookieEnabled) {
                    Log.d(false, LOG_TAG, "onLoadResource : Adding cookie for url=$url")
                    config = Injection.requireAppConfig()
                    val authCookie = GalnovioAuthCookie.buildCookie(config as IConfig)
                    if (cookieManager != null) {
                        cookieManager!!.setCookie(url, authCookie)
                    } else {
                        Log.e(LOG_TAG, "onLoadResource : can't set cookie, cookie manager is null")
                    }
                }
                super.onLoadResource(view, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                Log.d(false, LOG_TAG, "Page fini d'être chargée mWebview.getContentHeight()=" + view.contentHeight + " reloadTest=" + reloadTest + " url=" + url)

                // A content height of 0 or less counts as a blank render and is retried once.
                // Example: the first finish with height 0 sets reloadTest and reloads; the next
                // finish takes the else branch whatever its height.
                if (!reloadTest && view.contentHeight <= 0) {
                    reloadTest = true
                    // Inline HTML is replayed from the stored data, because the finished page's
                    // URL does not hold the markup.
                    if (isDataHTML) {
                        Log.d(false, LOG_TAG, "onPageFinished : reloadTest isDataHTML=$data")
                        view.loadData(data, "text/html; charset=UTF-8", "base64")
                        wvListener?.onLoadFinished()
                    } else {
                        Log.d(false, LOG_TAG, "onPageFinished : reloadTest url=$url")
                        // Reloads the URL reported by the finished page, which can differ from the
                        // one passed to loadGalnovioUrl if the page was redirected.
                        view.loadUrl(url)
                    }
                } else {
                    Log.d(false, LOG_TAG, "onPageFinished : content " + view.contentHeight)
                    // A nearly empty page, with height 10 or less, gets a 1000-pixel minimum
                    // height so the view still takes room; invalidate and requestLayout apply the
                    // new size.
                    if (view.contentHeight <= 10) {
                        view.minimumHeight = 1000
                    }

                    view.invalidate()
                    view.requestLayout()
                    wvListener?.onLoadFinished()
                }
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {

                super.onReceivedHttpError(view, request, errorResponse)
                // Compares the view's current URL with the failing request's URL, so a failing
                // image or script inside the page does not raise onLoadError.
                if (view?.url == request?.url.toString()) {
                    Log.d(true, LOG_TAG, "onReceivedError : errorResponse =" + errorResponse)
                    wvListener?.onLoadError()
                }
            }

            // Returning true stops the WebView from loading the URL itself; only the final else
            // returns false, and it is reached only when cookies are disabled.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.d(false, LOG_TAG, "shouldOvverideURL = $url")
                // Navigation-scheme URLs go straight to the maps package with no check that it is
                // installed, unlike the next branch.
                if (url.contains("google.navigation:")) {

                    AnalyticsUtils.recordEvent("EV_LAUNCH_ROUTE", null)
                    val gmmIntentUri = Uri.parse(url)
                    // Create a Uri from an intent string. Use the result to create an Intent.
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    // Make the Intent explicit by setting the Google Maps package
                    mapIntent.setPackage("com.google.android.apps.maps")

                    wvListener?.onStartActivityWanted(mapIntent)
                } else if (url.contains("maps.google.com/") && AppUtils.isGoogleMapsInstalled(context)) {
                    AnalyticsUtils.recordEvent("EV_LAUNCH_ROUTE", null)
                    val gmmIntentUri = Uri.parse(url)
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    wvListener?.onStartActivityWanted(mapIntent)
                } else if (url.startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    wvListener?.onStartActivityWanted(intent)
                } else if (url.startsWith("mailto:")) {
                    val emailIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url))
                    wvListener?.onStartActivityWanted(emailIntent)
                } else if (url.startsWith("data:application/pdf;base64")) {
                    // Base64 PDF links are written to disk only after the host grants storage
                    // write permission; the from argument is ignored. The method returns true
                    // either way, so the WebView never opens the data URL.
                    val permNames = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    wvListener?.requestPermission(permNames, object : IWaitingPermission {
                        override fun onPermissionAnswer(ok: Boolean, from: String) {
                            if (ok)
                                convertBase64StringToTypeAndStoreIt(url, "pdf")
                        }
                    })
                } else if (url.startsWith("data:application/xls;base64")) {
                    // Only the exact prefix "data:application/xls;base64" matches here; other data
                    // MIME types fall through to the later branches.
                    val permNames = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    wvListener?.requestPermission(permNames, object : IWaitingPermission {
                        override fun onPermissionAnswer(ok: Boolean, from: String) {
                            if (ok)
                                convertBase64StringToTypeAndStoreIt(url, "xls")
                        }
                    })
                } else if (cookieEnabled) {
                    // With cookies enabled, every other link goes to the host as an ACTION_VIEW
                    // intent, so in that mode the view never follows a clicked link itself.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    wvListener?.onStartActivityWanted(intent)
                } else {
                    return false
                }
                return true
            }
        })
        webChromeClient = object : WebChromeClient() {


            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                // Every console message is logged at error level and marked as handled by
                // returning true.
                Log.e(LOG_TAG, "onConsoleMessage : " + consoleMessage.message())
                return true
            }

            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {

                // Only one chooser can be pending, so the earlier callback receives null, which
                // the page treats as a cancelled selection.
                if (fileUploadCallback != null) {
                    fileUploadCallback!!.onReceiveValue(null)
                }
                fileUploadCallback = filePathCallback

                var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The camera option is offered only if some activity handles image capture and a
                // target file could be created; otherwise the chooser shows only the content
                // picker.
                if (takePictureIntent!!.resolveActivity(context.packageManager) != null) {
                    // Create the File where the photo should go
                    var photoFile: File? = null
                    try {
                        photoFile = createImageFile()
                        takePictureIntent.putExtra("PhotoPath", currentPhotoPath)
                    } catch (ex: IOException) {
                        // Error occurred while creating the File
                        Log.e(LOG_TAG, "Image file creation failed", ex)
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The path is kept with a "file:" prefix, while the camera receives a
                        // content URI whose authority is packageName + ".provider". This must
                        // match the manifest's FileProvider entry, or getUriForFile throws.
                        currentPhotoPath = "file:" + photoFile.absolutePath
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", photoFile))
                        // These grants let the camera app write into the provider URI.
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    } else {
                        takePictureIntent = null
                    }
                }

                // Generic picker for openable content of any MIME type; it is the chooser's main
                // intent, and the camera intent is added as an extra initial option.
                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.type = "*/*"

                val intentArray: Array<Intent>
                if (takePictureIntent != null) {
                    intentArray = arrayOf(takePictureIntent)
                } else {
                    intentArray = arrayOf()
                }

                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)

                // The host starts the chooser with request code FCR; returning true tells the
                // WebView that the callback will be answered.
                wvListener?.onStartActivityForResultWanted(chooserIntent, FCR)
                return true
            }
        }
        // Applied on each load, so enableJavascript only affects loads made after it is called.
        settings.javaScriptEnabled = javascriptEnabled
        settings.domStorageEnabled = true
        settings.blockNetworkImage = false
        settings.blockNetworkLoads = false
        settings.allowContentAccess = true
        settings.allowFileAccess = true
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        settings.loadsImagesAutomatically = true
        // Cached resources are used whenever they are present, even if expired, and the network is
        // used only on a cache miss.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        // Consuming long clicks and turning them off suppresses the WebView's default long-press
        // handling.
        setOnLongClickListener { true }
        isLongClickable = false
    }

    /** Initialize base64 string to Typefile  */
    internal fun convertBase64StringToTypeAndStoreIt(base64PDf: String, type: String) {
        // Local directory where pdf has to be stored.

        val fileName = DateFormat.getDateTimeInstance().format(Date())
        // The path is Downloads + "/" + appId + date-time text + "." + type, with no separator
        // between appId and the date. The date text follows the default locale's format.
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + Injection.requireAppConfig().appId + fileName + "." + type
        // Strips the data URL header before decoding. Example: "data:application/pdf;base64,JVBE"
        // becomes "JVBE", which decodes to the bytes "%PD".
        val pdfAsBytes = Base64.decode(base64PDf.replaceFirst(Regex("^data:application/" + type + ";base64,"), ""), 0)
        // Opens in overwrite mode; use closes the stream even if the write throws, but the
        // exception still reaches the permission callback that called this method.
        FileOutputStream(File(dir), false).use { os ->
            os.write(pdfAsBytes)
            os.flush()
        }
        // The notification is posted only if the file exists after the write.
        if (File(dir).exists())
            processNotification(File(dir), type)
    }

    /**
     * The only call here uses the default id 1, so each new download notification replaces the
     * previous one, and FLAG_CANCEL_CURRENT replaces the earlier pending intent.
     */
    private fun processNotification(dwldsPath: File, type: String, notificationId: Int = 1) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val uri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", dwldsPath)
        // The MIME type comes from the extension: "pdf" maps to application/pdf. The read grant
        // lets the viewer app open the provider URI.
        intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(type))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        val pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val notificationCHannelId = context.getString(R.string.notification_plugin_download_channel_id)
        val notificationChannelName = context.getString(R.string.notification_plugin_download_safety_channel_name)
        val notificationTitle = context.getString(R.string.notification_plugin_download_title)
        val notificationMessage = context.getString(R.string.notification_plugin_download_message)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist from Android O on. Creating a channel that already exists
        // does not duplicate it, so calling this on every download is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val notificationChannel = NotificationChannel(
                    notificationCHannelId,
                    notificationChannelName,
                    NotificationManager.IMPORTANCE_LOW
            )
            val notification = Notification.Builder(context, notificationCHannelId)
                    .setContentText(notificationMessage)
                    .setContentTitle(notificationTitle)
                    .setContentIntent(pendingIntent)
                    .setChannelId(notificationCHannelId)
                    .setSmallIcon(R.drawable.ic_launcher_gamo)
                    .build()

            notificationManager.createNotificationChannel(notificationChannel)
            notificationManager.notify(notificationId, notification)
        } else {
            // Older versions ignore the channel id; default sound and vibration, the timestamp and
            // auto-cancel are only set on this path.
            val notification = NotificationCompat.Builder(context, notificationCHannelId)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_launcher_gamo)
                    .setContentTitle(notificationTitle)
                    .setContentText(notificationMessage)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build()

            notificationManager.notify(notificationId, notification)
        }
    }

    /** Initialise le cookie  */
    private fun initCookie(urlDistante: String?) {
        Log.d(false, LOG_TAG, "initCookie : url=$urlDistante")
        // Reads the config fresh on each call; the cookie string built from it is reused for every
        // URL below.
        config = Injection.requireAppConfig()
        val authCookie = GalnovioAuthCookie.buildCookie(config as IConfig)
        // Always true on the current path, since the only caller checks cookieEnabled before
        // calling.
        if (cookieEnabled) {
            Log.d(false, LOG_TAG, "loadUrl : Adding cookie")
            cookieManager = CookieManager.getInstance()
            if (cookieManager != null) {
                // Session cookies are cleared asynchronously. The urlBO and urlStorage cookies are
                // set only in the completion callback, so they land after the clear, while the
                // page URL cookie below is set at once without waiting.
                cookieManager!!.removeSessionCookies { arg ->
                    Log.d(false, LOG_TAG, "removeSessionCookies result=$arg")
                    Log.d(false, LOG_TAG, "loadUrl : Adding cookie for urlbo=" + (config as IConfig).urlBO)
                    Log.d(false, LOG_TAG, "loadUrl : Adding cookie for urlbostorage=" + (config as IConfig).urlStorage)
                    cookieManager?.setCookie((config as IConfig).urlBO, authCookie)
                    cookieManager?.setCookie((config as IConfig).urlStorage, authCookie)
                }
            }
            // Accepts first-party cookies, third-party cookies for this view, and file-scheme
            // cookies.
            cookieManager?.setAcceptCookie(true)
            cookieManager?.setAcceptThirdPartyCookies(this, true)
            cookieManager?.acceptCookie()

            CookieManager.setAcceptFileSchemeCookies(true)

            // Only the else branch lacks a page URL; there it sets urlStorage, while urlBO is
            // covered only by the callback above.
            if (urlDistante != null) {
                Log.d(false, LOG_TAG, "loadUrl : Adding cookie for url $urlDistante")
                cookieManager?.setCookie(urlDistante, authCookie)
            } else {
                Log.d(false, LOG_TAG, "loadUrl : Adding cookie for urlbo=" + (config as IConfig).urlBO)
                Log.d(false, LOG_TAG, "loadUrl : Adding cookie for urlbostorage=" + (config as IConfig).urlStorage)
                cookieManager?.setCookie(config?.urlStorage, authCookie)
            }
        } else {
            Log.d(false, LOG_TAG, "loadUrl : no cookie")
        }
    }

    /** Create image file pour la camera  */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "img_" + timeStamp + "_"
        // Public Pictures directory; the FileProvider paths must cover it for getUriForFile to
        // succeed in onShowFileChooser.
        val storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES)
        // createTempFile adds random characters after the prefix, so two captures within the same
        // second still get different files.
        val imageFile = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        )
        return imageFile
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Works on a copy so the offsets applied for nested scrolling do not alter the caller's
        // event; eventY is read from the copy before any offset is applied.
        val motionEvent = MotionEvent.obtain(ev)
        val action: Int = ev.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture forgets the window offset built up by the previous one.
            nestedOffsetY = 0
        }
        val eventY = motionEvent.y.toInt()
        // Shifts the copy by the accumulated parent movement so the WebView sees coordinates as if
        // the view had not moved.
        motionEvent.offsetLocation(0f, nestedOffsetY.toFloat())

        return when (action) {
            MotionEvent.ACTION_DOWN -> {
                val result = super.onTouchEvent(motionEvent)
                lastY = eventY
                // Asks for a vertical nested scroll; if no parent accepts it, the later dispatches
                // return false.
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
                result
            }
            MotionEvent.ACTION_MOVE -> {
                // A positive deltaY means the finger moved up. Example: lastY 500 and eventY 470
                // give a deltaY of 30.
                var deltaY = lastY - eventY

                // The parent gets the first chance to consume. Example: it consumes 20 of 30 and
                // moves the view up 20 (scrollOffset[1] = -20). deltaY becomes 10, lastY becomes
                // 490, and nestedOffsetY becomes -20.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1]
                    lastY = eventY - scrollOffset[1]
                    motionEvent.offsetLocation(0f, -scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
                val result = super.onTouchEvent(motionEvent)

                // The leftover deltaY is offered to the parent after the WebView has scrolled; any
                // window movement this causes is folded into nestedOffsetY and lastY in the same
                // way.
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    motionEvent.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                    lastY -= scrollOffset[1]
                }
                result
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Ending or cancelling the gesture closes the nested scroll so the parent can
                // settle.
                val result = super.onTouchEvent(motionEvent)
                stopNestedScroll()
                result
            }
            else -> {
                // Other actions, such as extra pointers going down or up, never reach the WebView
                // and are reported as unhandled.
                false
            }
        }
    }

    /**
     * The assignment isNestedScrollingEnabled = true in loadGalnovioUrl arrives here.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper?.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper?.isNestedScrollingEnabled ?: false

    }

    override fun startNestedScroll(axes: Int): Boolean {

        return childHelper?.startNestedScroll(axes) ?: false
    }

    override fun stopNestedScroll() {
        childHelper?.stopNestedScroll()
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper?.hasNestedScrollingParent() ?: false
    }

    /**
     * offsetInWindow receives the view's movement in window coordinates, which onTouchEvent reads
     * from index 1.
     */
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return childHelper?.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow) ?: false
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return childHelper?.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow) ?: false
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper?.dispatchNestedFling(velocityX, velocityY, consumed) ?: false
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper?.dispatchNestedPreFling(velocityX, velocityY) ?: false
    }


    // **************************************************
    // * Methodes
    // **************************************************
    companion object {

        // Filechooser request code pour ImageUpload
        private const val FCR = 1
        // Tag de log
        private val LOG_TAG = GalnovioWebView::class.java.simpleName

        // Ajoute http:// si url ne commence ni par http ni par file://
        fun manageUrl(url: String?): String? {

            if (url != null && "" != url.trim { it <= ' ' } && !url.toLowerCase().startsWith("http") && !url.toLowerCase().startsWith("file://")) {
                return "http://$url"
            } else
                return url
        }
    }


}
