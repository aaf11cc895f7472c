/*
 * Hosts an HTML plugin that has been unzipped on the device for one app section, and bridges it to
 * native features such as location, camera, QR codes, key-value storage, forms and app navigation.
 * The host fragment must call initView first: it configures the WebView, installs the page and
 * chrome clients, and registers three JavaScript interfaces. initGalnovioInfo then records the
 * section, start URL and arguments, and loadData loads the plugin's local file on the UI thread.
 * When the first page of each load finishes, the view dispatches one 'galnovioReady' DOM event.
 * Native results return to the page as 'galnovioEvent' CustomEvents, passed through evaluateJS, so
 * every reply reaches the page asynchronously.
 */
package io.galnovio.pluginweb.core

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.Observer

import com.jraska.console.Console
import com.galnovio.dataprovider.DSKeyValueHelper
import com.galnovio.dataprovider.DataProvider
import com.galnovio.utils.GalnovioCorePreferences
import com.galnovio.utils.decodeToFile
import com.galnovio.utils.drawableToBitmap
import com.galnovio.utils.encodeFromString

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.dataprovider.app.core.QuickDataAccess
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.datasource.DataFile
import io.galnovio.domain.enums.SyncTypeEnum
import io.galnovio.ds.forms.DSForms
import io.galnovio.ds.forms.IFormsProcess
import io.galnovio.ds.keyvalue.IDSKeyValue
import io.galnovio.ds.keyvalue.model.KeyValueDict
import io.galnovio.pluginweb.PluginUtils
import io.galnovio.pluginweb.R
import io.galnovio.pluginweb.ui.FormsJSInterface
import io.galnovio.pluginweb.ui.PluginJSInterface
import io.galnovio.pluginweb.ui.ProdvxJSInterface
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.AppUtils
import io.galnovio.utils.Log
import io.galnovio.utils.base.IQRCodeListener
import io.galnovio.utils.base.IWaitingPermission
import io.galnovio.utils.base.modules.ModuleBaseFragment.OnModuleListener
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.FinishAppMessage
import io.galnovio.utils.event.message.GenericActionMessage
import io.galnovio.utils.event.message.LaunchGPSMessage
import io.galnovio.utils.event.message.NotificationCenterMessage
import io.galnovio.utils.event.message.ShowWelcomeMessage

import java.io.File
import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URI
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.jetbrains.anko.alert
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

/**
 * Keeps per-section state (section id, base directory, relative URL, key-value ids, the user) and
 * shares it between the WebView callbacks and the methods the JavaScript interfaces call. Several
 * fields are lateinit or set only inside loadData, so the order initView, then initGalnovioInfo,
 * then loadData must hold.
 */
class PluginWebView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attributeSet, defStyleAttr) {
    companion object {
        internal val LOG_TAG = PluginWebView::class.java.simpleName
    }

    /**
     * Ensures 'galnovioReady' is dispatched once per load even when onPageFinished fires several
     * times. loadData resets it to false, and onSectionUpdated reads it to choose between a reload
     * and a refresh event.
     */
    private var haveSentEvent = false
    /**
     * Arguments passed to the plugin, serialised into the 'params' field of the ready event; null
     * produces an empty object "{}".
     */
    private var customArgs: Bundle? = null
    private var parentFrag: BaseFragPlugin? = null
    var galnovioListener: OnModuleListener? = null
    var section: Section? = null
    /**
     * Page path relative to BASE_URL. initGalnovioInfo strips an absolute file prefix from it, and
     * a forced loadData clears it so index.html is loaded.
     */
    private var mUrl: String? = null
    private var mIsFirst: Boolean = false
    /**
     * Rebuilt on each loadData from the section's actions, copying only their titles; stays null
     * until the first load runs.
     */
    private var listActions: MutableList<ActionGenPlugin>? = null
    /**
     * Assigned only inside loadData's posted block. Any key-value call that names a datasource
     * fails with UninitializedPropertyAccessException until that block has run.
     */
    private lateinit var keyValueIds: List<Long>
    private var BASE_URL = ""
    private var sectionId: Long = -1
    /**
     * Set when initView runs; onPageFinished logs the load time measured from it, in whole
     * seconds.
     */
    private var createdTime: Long? = null
    var currentUser: WSUser? = null
    /**
     * Pending callback from the page's file input. WebView expects every callback to be answered
     * exactly once, either with URIs or with null.
     */
    private var fileUploadCallback: ValueCallback<Array<Uri>>? = null

    private lateinit var jsInterface: PluginJSInterface
    private lateinit var prodvxJSInterface: ProdvxJSInterface
    lateinit var formsJsInterface: FormsJSInterface

    /**
     * All three are resolved during construction. The cast fails at once if the "KEY_VALUE" module
     * is missing or has another type.
     */
    private val dsKeyValue: IDSKeyValue = DSModuleManager.getDS("KEY_VALUE") as IDSKeyValue
    private val qda: QuickDataAccess = Injection.provideQuickDataAccess()
    private val config: IConfig = Injection.requireAppConfig()

    /**
     * The name is built from a second-resolution timestamp using the default locale.
     * createTempFile inserts a unique suffix before ".jpg", so two calls within the same second
     * still get distinct files in storageDir.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "img_${timeStamp}_"
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    /**
     * Read-only view of the action titles built by loadData; null before the first load.
     */
    val genericActions: List<ActionGenPlugin>?
        get() = listActions
    /**
     * A supervisor job keeps one failing child coroutine from cancelling the scope. The Main
     * dispatcher lets initUser observe LiveData, which must be done on the main thread.
     */
    private val job: CompletableJob = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.Main + job
    private val webViewScope = CoroutineScope(coroutineContext)
    /**
     * Read once at construction, so later token changes are not seen here. sendDataRefreshed reads
     * the config afresh instead.
     */
    val token: String? = config.tokenJwt
    val tokenWs: String? = config.tokenWs
    /**
     * Decides whether page console messages are also written to the on-screen Console.
     */
    val isPlayer: Boolean = config.isPlayer

    /**
     * Returns null when the section has no data forms, when its first entry is null, or when the
     * "DS_FORMS" module is unavailable. section!! throws if it is read before a section has been
     * loaded.
     */
    private val forms: IFormsProcess?
        get() {
            // Only one form per section is managed
            section!!.dataForms?.let {
                if (it.size > 0) {
                    val sectionDataForm = it.first()
                    sectionDataForm?.let {
                        val dsForms: DSForms = DSModuleManager.getDS("DS_FORMS") as DSForms?
                                ?: return null
                        return dsForms.getProcess(it.id)
                    }
                }
            }
            return null
        }

    /**
     * Queried from the data provider on every read and never cached.
     */
    val allFiles: List<DataFile>
        get() = DataProvider.getInstance().getDsProvider().getDataFileTypes(sectionId)

    /**
     * Reads the preference each time it is called.
     */
    fun isGPSTracking(): Boolean = GalnovioCorePreferences(context, config.appId).isStatActive

    fun setGPSTracking(value : Boolean) {
        // Send event to start or stop GPS tracking
        EventManager.postEvent(LaunchGPSMessage(value))
    }

    /**
     * Zoom is turned off here, and onTouchEvent also drops multi-pointer gestures, so the plugin
     * page cannot be pinch-zoomed.
     */
    init {
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        settings.setSupportZoom(false)
    }

    /**
     * Must be called before loadData, because formsJsInterface is created only here. Cookies are
     * cleared on every call, so the page starts each initialisation with an empty cookie jar.
     */
    fun initView(frag: BaseFragPlugin, swListener: OnModuleListener?) {
        parentFrag = frag
        galnovioListener = swListener
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        createdTime = System.currentTimeMillis()
        webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
                Log.d(false, LOG_TAG, "onLoadResource : $url")
            }

            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                Log.d(false, LOG_TAG, "Page fini d'être chargée : $url webView.getContentHeight()=${contentHeight}")
                createdTime?.let { time ->
                    Log.d(false, LOG_TAG, " time chargement =${(System.currentTimeMillis() - time)/1000}s")
                }

                // Only the first finished page after a loadData sends the event; later calls, such
                // as in-page navigations, just log.
                if (!haveSentEvent){
                    Log.d(false, LOG_TAG, "onPageFinished - envoi de l'événement 'swiziready'")
                    haveSentEvent = true
                    var isBackShow = false
                    parentFrag?.let {
                        // Compares with false explicitly, so a null back-screen value yields
                        // false. The flag is sent as the string 'true' or 'false', not as a
                        // boolean.
                        isBackShow = (it.getBackScreenValue() == false)
                    }
                    var strJson = "{}"
                    customArgs?.let {
                        // Transformer ce bundle en json.
                        strJson = bundleToJson(it)
                        Log.d(false, LOG_TAG, "Paramètre du plugin Log : $strJson")
                    }?: kotlin.run {
                        Log.d(false, LOG_TAG, "Paramètre du plugin Log : Aucun !")
                    }
                    writeDebugNatifConsole("Paramètre du plugin : $strJson")
                    // With no arguments and the back screen hidden, the page receives
                    // detail.options = {showMenuButton: 'true', params: {}}; the event bubbles and
                    // can be cancelled.
                    val jsCmd = "var event = new CustomEvent('galnovioReady', {'detail': {'options': {'showMenuButton': '$isBackShow', 'params':$strJson}}, 'bubbles': true, 'cancelable': true})" +
                            "; document.dispatchEvent(event);"
                    evaluateJS(jsCmd)
                }else{
                    Log.d(false, LOG_TAG, "onPageFinished - evenement déjà envoyé")
                }
            }

            // JSONObject.wrap converts primitives, collections, arrays and maps. It returns null
            // for unsupported types, and put with a null value removes the key, so those entries
            // are left out of the JSON.
            private fun bundleToJson(bundle: Bundle): String {
                val json = JSONObject()
                for (key in bundle.keySet()) {
                    json.put(key, JSONObject.wrap(bundle[key]))
                }
                return json.toString()
            }

            // Each failed request, including sub-resources, is logged, recorded in analytics and
            // shown as a long toast.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Log.d(false, LOG_TAG, "${request?.url} -> ${error?.errorCode}: ${error?.description}")
                AnalyticsUtils.recordEvent("EV_PLUGIN_ERROR", hashMapOf(
                    "plugin-error" to "${request?.url} -> ${error?.errorCode}: ${error?.description}"))
                Toast.makeText(this@PluginWebView.context, "Error ${error?.errorCode}: ${error?.description}",
                    Toast.LENGTH_LONG).show()

            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                Log.d(false, LOG_TAG, "${request?.url} -> ${errorResponse?.statusCode}: ${errorResponse?.reasonPhrase}")
                AnalyticsUtils.recordEvent("EV_PLUGIN_ERROR", hashMapOf(
                    "plugin-error" to "${request?.url} -> ${errorResponse?.statusCode}: ${errorResponse?.reasonPhrase}"))
                Toast.makeText(this@PluginWebView.context, "Error ${errorResponse?.statusCode}: ${errorResponse?.reasonPhrase}",
                    Toast.LENGTH_LONG).show()
            }

            // Branch order matters and every branch returns true, so the WebView never navigates
            // by itself. "tel:" opens the dialer; a "file:" URL whose path ends in .html or .htm
            // is reloaded in this view; another plain local file is opened through FileProvider;
            // anything else goes to an external ACTION_VIEW intent.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                Log.d(LOG_TAG, "shouldOverrideURL = " + url)
                // Matches the text anywhere in the URL, not only as the scheme.
                if (url.contains("google.navigation:")) {
                    AnalyticsUtils.recordEvent("EV_LAUNCH_ROUTE", null)
                    // Launch google maps
                    val navigationUri = Uri.parse(url)

                    val mapIntent = Intent(Intent.ACTION_VIEW, navigationUri)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    parentFrag?.startNewActivity(mapIntent)
                    return true
                } else if (url.contains("maps.google.com/") && AppUtils.isGoogleMapsInstalled(context)) {
                    // Launch google maps
                    AnalyticsUtils.recordEvent("EV_LAUNCH_ROUTE", null)
                    val navigationUri = Uri.parse(url)

                    val mapIntent = Intent(Intent.ACTION_VIEW, navigationUri)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    parentFrag?.startNewActivity(mapIntent)
                    return true
                } else if (url.startsWith("tel:")) {
                    parentFrag?.startNewActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                    return true
                } else if (url.startsWith("mailto:")) {
                    parentFrag?.startNewActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                } else if (url.startsWith("file:") && this@PluginWebView.isHTMLFileUri(url)) {
                    // Posting defers the load until after this callback has returned true.
                    post {
                        loadUrl(url)
                    }
                    return true
                } else if (url.startsWith("file:") && this@PluginWebView.isGoodFileUri(url)) {
                    Log.d(LOG_TAG, "launch chrome custom tab = " + url)
                    val uri = URI.create(url)
                    val file = File(uri)
                    if (file.exists()) {
                        Log.e(LOG_TAG, "Fichier ok : ${file.absolutePath}")
                    } else {
                        Log.e(LOG_TAG, "Fichier nok : ${file.absolutePath}")
                    }
                    // FileProvider.getUriForFile throws IllegalArgumentException when the file
                    // lies outside the paths configured for this authority.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        this@PluginWebView.context,
                        "io.galnovio.pluginweb.provider",
                        file
                    )
                    val intent = Intent(Intent.ACTION_VIEW, photoURI)
                    // The read grant lets the receiving app open the content URI, which it could
                    // not access otherwise.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    parentFrag?.startNewActivity(intent)
                    return true
                } else {
                    Log.d(LOG_TAG, "launch external intent = " + url)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    parentFrag?.startNewActivity(intent)
                    return true
                }
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
                var sourcei = cm.sourceId()
                val regex = ".+unzip/".toRegex()
                sourcei = regex.replaceFirst(sourcei, "")
                // Gestion de la couleur de la console.
                var color = PluginUtils.CONSOLE_DEBUG
                var levelStr = "D"
                // Maps the level to a letter and a console colour. An unknown level keeps the
                // debug colour and uses its own name instead, and a null level is reported as "D".
                if (cm.messageLevel() != null) {
                    if (cm.messageLevel() == ConsoleMessage.MessageLevel.DEBUG) {
                        color = PluginUtils.CONSOLE_DEBUG
                    } else if (cm.messageLevel() == ConsoleMessage.MessageLevel.LOG) {
                        color = PluginUtils.CONSOLE_INFO
                        levelStr = "L"
                    } else if (cm.messageLevel() == ConsoleMessage.MessageLevel.TIP) {
                        color = PluginUtils.CONSOLE_ASSERT
                        levelStr = "T"
                    } else if (cm.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
                        color = PluginUtils.CONSOLE_WARNING
                        levelStr = "W"
                    } else if (cm.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                        color = PluginUtils.CONSOLE_ERROR
                        levelStr = "E"
                    }else{
                        levelStr = cm.messageLevel().toString()
                    }
                }
                val head = levelStr + "|" + sourcei +"("+cm.lineNumber()+"):"
                if (isPlayer) {
                    val weightSpan = ForegroundColorSpan(color)
                    val spannable = SpannableString(head + cm.message())
                    // Only the prefix is coloured; the message text keeps the default colour.
                    spannable.setSpan(weightSpan, 0, head.length, 0)
                    Console.writeLine(spannable)
                }
                Log.d(LOG_TAG, head + cm.message())
                // Returning true marks the message as handled, so the default console logging is
                // skipped.
                return true
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // A still-pending earlier request is answered with null first, because WebView
                // expects every callback to receive a value once.
                if (fileUploadCallback != null) {
                    fileUploadCallback?.onReceiveValue(null)
                }
                fileUploadCallback = filePathCallback

                // Création du fichier pour la photo
                var photoFile: File? = null
                try {
                    photoFile = createImageFile()
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                    Log.e(LOG_TAG, "Image file creation failed", ex)
                }


                Log.d(LOG_TAG, "Fichier photo : " + photoFile?.absolutePath)
                // An empty or null selection answers the page with null, which cancels the input.
                // The callback is then cleared so that the next chooser request starts fresh.
                galnovioListener?.selectImage(1) { results ->
                    if (results != null && results.size > 0) {
                        fileUploadCallback?.onReceiveValue(results.toTypedArray())
                    } else {
                        fileUploadCallback?.onReceiveValue(null)
                    }
                    fileUploadCallback = null
                }
                // Returning true commits this code to invoking the callback, which the selectImage
                // result handler does.
                return true
            }

        }

        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.blockNetworkImage = false
        settings.blockNetworkLoads = false
        settings.allowContentAccess = true
        settings.allowFileAccess = true
        // Pages loaded from file URLs may read local files but cannot make requests to other
        // origins.
        settings.allowUniversalAccessFromFileURLs = false
        settings.loadsImagesAutomatically = true
        settings.setAppCacheEnabled(false)
        // With the app cache disabled and LOAD_NO_CACHE set, plugin files are read again on every
        // load, so a freshly unzipped version is shown.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // removeAllCookies exists from Lollipop on; older releases use the synchronous
        // removeAllCookie.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null)
        } else {
            CookieManager.getInstance().removeAllCookie()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        } else {
            CookieManager.getInstance().setAcceptCookie(true)
        }

        // The page sees these objects as window.plugins, window.formsPlugin and
        // window.prodDvxPlugin. Injected objects appear only after the next page load, which is
        // one more reason initView must come before loadData.
        parentFrag?.let {
            jsInterface = PluginJSInterface(this, it)
            addJavascriptInterface(jsInterface, "plugins")
            formsJsInterface = FormsJSInterface(this, it.getViewLifecycleOwner())
            addJavascriptInterface(formsJsInterface, "formsPlugin")

            prodvxJSInterface = ProdvxJSInterface(this)
            addJavascriptInterface(prodvxJSInterface, "prodDvxPlugin")
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    fun initGalnovioInfo(sectionId: Long, url: String?, isFirst: Boolean, args: Bundle?) {
        this.sectionId = sectionId
        mUrl = url
        mIsFirst = isFirst
        customArgs = args
        initUser()
        section = qda.getSection(sectionId)
        if (section?.pluginFilename != null) {
            this.BASE_URL = config.getPathPluginUnzip(
                sectionId, section!!.pluginModification, section!!.pluginFilename)
            Log.e(false, LOG_TAG, "chargement url=" + this.mUrl)
            Log.e(false, LOG_TAG, "BASE_URL =" + this.BASE_URL)
            if (mUrl!=null && mUrl!!.contains(BASE_URL)){
                mUrl = mUrl!!.replace("file://" + BASE_URL, "")
            }
        }else{
            Log.e(LOG_TAG, "Donnée incorrect pour le fragment plugin sectionid=$sectionId section=$section")
        }
    }

    /**
     * Events with more than one pointer are never passed to WebView and are reported as not
     * consumed. Single-pointer events always report consumed, whatever super returns.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        var result = true
        if (ev.pointerCount > 1) {
            result = false
        }else{
            super.onTouchEvent(ev)
        }
        return result
    }

    /**
     * Does nothing until a section has been loaded. When the ready event was already sent and the
     * stored section matches the fresh one, the page only receives 'GalnovioDataRefreshed' and
     * keeps its state. Otherwise the page is reloaded, which sends 'galnovioReady' again.
     */
    fun onSectionUpdated() {
        // Cette méthode est appelée lorsque la section a été mise à jour
        if (section != null){
            val sectionCopy = qda.getSection(sectionId)
            if (haveSentEvent && Section.isSame(section, sectionCopy, true)) {
                // section is unchanged, we just say to the plugin that the plugin-data have been reloaded
                Log.e(false, LOG_TAG, "Raffraichissement de l'app reçu, mais donnée identique...haveSentEvent=$haveSentEvent" )
                writeDebugNatifConsole("Raffraichissement de l'app reçu, mais donnée identique...")
                sendDataRefreshed()
            }  else {
                Log.e(false, LOG_TAG, "Raffraichissement de l'app reçu, mais donnée différente, on relance les datas...haveSentEvent=$haveSentEvent")
                loadData(false)
            }
        }
    }

    /**
     * All work runs in a posted block on the UI thread. With force, BASE_URL is recomputed and
     * mUrl is discarded, so index.html is loaded; a missing directory ends the method without
     * changing the displayed state. Without a page to load, displayState() is used when a zip is
     * recorded with a positive modification value, and "no_content" otherwise; a deleted section
     * calls sectionIsInvalid.
     */
    fun loadData(force: Boolean = false) {
        Log.e(false, LOG_TAG, "loadData : forcing=$force")
        post {
            section = qda.getSection(sectionId)
            if (section != null) {
                keyValueIds = DSKeyValueHelper.getDSKeyValue(sectionId)
                listActions = ArrayList()
                section?.actions?.forEach {
                    val action = ActionGenPlugin()
                    action.title = it.title
                    listActions?.add(action)
                }
                // Requires that initView has created formsJsInterface.
                formsJsInterface.forms = forms
                if (force) {
                    if (section!!.pluginFilename != null) {
                        val filename = section!!.pluginFilename
                        if (context != null) {
                            this.BASE_URL =
                                config.getPathPluginUnzip(sectionId, section!!.pluginModification, filename)
                            Log.d(false, LOG_TAG, "loadData actualisation url=" + this.BASE_URL)
                            mUrl = null
                            val dirTest = File(BASE_URL)
                            if (!dirTest.exists()) {
                                Log.e(false, LOG_TAG, "Le fichier n'existe pas pour ce plugin")
                                return@post
                            }
                        }
                    }else{
                        Log.e(false, LOG_TAG, "Donnée incorrect pour le fragment plugin")
                    }
                }
                // Reset before loadUrl so that the coming onPageFinished dispatches the ready
                // event.
                haveSentEvent = false
                writeDebugNatifConsole("chargement du plugin")
                if (mUrl != null && mUrl?.trim() != "") {
                    Log.d(false, LOG_TAG, "loadData = file:///" + BASE_URL + mUrl)
                    loadUrl("file:///"+BASE_URL + mUrl)
                    parentFrag?.hideState()
                } else {
                    Log.d(false, LOG_TAG, "loadData = file:///" + BASE_URL + "index.html")
                    val dirHtml = File(BASE_URL + "index.html")
                    if (dirHtml.exists()) {
                        loadUrl("file:///" + BASE_URL + "index.html")
                        parentFrag?.hideState()
                    } else {
                        if (section?.pluginFilename != null && section?.pluginFilename?.isNotEmpty() == true && section?.pluginModification!! > 0) {
                            Log.e(false, LOG_TAG, "loadData = fichier introuvable")
                            parentFrag?.displayState()
                        } else {
                            Log.e(false, LOG_TAG, "loadData = Aucune fichier zip associé au plugin")
                            parentFrag?.displayState("no_content")
                        }
                    }
                }
            } else {
                Log.d(false, LOG_TAG, "La section $sectionId n'existe plus, on retourne à la home")
                parentFrag?.sectionIsInvalid()
            }
        }
    }

    fun sendEventBackPressed() {
        sendEventButtonPressed("onBackPressed")
    }

    /**
     * For example, sendEventBackPressed dispatches galnovioEvent with type 'GalnovioButtonTouched'
     * and value 'onBackPressed'.
     */
    fun sendEventButtonPressed(menuId: String) {
        evaluateJS(buildJSEvent("GalnovioButtonTouched", "'$menuId'"))
    }

    /**
     * evaluateJavascript must run on the UI thread, while JavascriptInterface methods run on a
     * WebView background thread, so every call is posted. The result callback is null, so nothing
     * from the page comes back.
     */
    fun evaluateJS(event: String) {
        Log.d(false, LOG_TAG, "evaluateJS event : $event")
        post {
            evaluateJavascript(event, null)
        }
    }

    /**
     * currentUser stays null until the first SUCCESS emission and is then replaced on each later
     * one. The observer is tied to the fragment's view lifecycle and is not added when no fragment
     * is set.
     */
    private fun initUser() {
        Log.d(false, LOG_TAG, "initUser : reinit user")
        currentUser = null
        webViewScope.launch(Dispatchers.Main) {
            val userLiveData = Injection.provideAppAuthRepository()?.getUserInfo()
            parentFrag?.let {
                userLiveData?.observe(it.getViewLifecycleOwner(), Observer { resource ->
                    if (resource?.status == Status.SUCCESS) {
                        Log.d(false, LOG_TAG, "initUser : user have change : login = " + resource.data?.login + " id = " + resource.data?.id)
                        currentUser = resource.data
                    } else {
                        Log.d(false, LOG_TAG, "initUser : user have change : error")
                    }
                })
            }
        }
    }

    /**
     * value and error are inserted as raw JavaScript expressions, so callers pass quoted literals
     * or object literals. buildJSEvent("takePicture", "''", "'dimiss'") yields detail {type:
     * 'takePicture', value: '', error: 'dimiss'}; without an error the trailing comma is still
     * valid in a JS object literal.
     */
    fun buildJSEvent(type: String, value: String, error: String? = null): String {
        return "var event = new CustomEvent('galnovioEvent', {'detail': {'type': '$type', 'value':$value, ${if (error != null) "'error':$error" else ""}}, 'bubbles': true, 'cancelable': true}); document.dispatchEvent(event);"
    }

    fun sendPluginVisible() {
        evaluateJS(buildJSEvent("display", "'appear'"))
    }

    /**
     * Reads the current config values each time, unlike the token fields captured at construction.
     */
    private fun sendDataRefreshed() {
        val config = this.config
        evaluateJS(buildJSEvent(
            "GalnovioDataRefreshed",
            "{'token': '${config.tokenJwt}', 'userId':'${config.userId}', 'login':'${config.login}', 'lang':'${config.lang}', 'spaceId':'${config.spaceId}', 'platform':'android'}"
        ))
    }

    private fun isHTMLFileUri(url: String): Boolean {
        val path = Uri.parse(url).path
        return path!!.lowercase(Locale.ROOT).endsWith(".html") || path.lowercase(Locale.ROOT).endsWith(".htm")
    }

    private fun isGoodFileUri(url: String): Boolean {
        val file = URI.create(url)
        val path = file.path
        Log.e(false, LOG_TAG, "pathFile = $path")
        if (!file.isAbsolute) {
            return false
        }

        // Opaque URIs are not supported.
        if (file.isOpaque) {
            return false
        }

        // Only the "file" scheme is supported.
        val scheme = file.scheme
        if (scheme == null || !scheme.equals("file", ignoreCase = true)) {
            return false
        }

        if (file.authority != null) {
            return false
        }

        if (file.fragment != null) {
            return false
        }
        return if (file.query != null) {
            false
        } else true
    }

    fun toggleMenu() {
        EventManager.sendOpenCloseMenu()
    }

    /**
     * Falls back to "en" when the config has no language.
     */
    fun getLang(): String {
        var lang = config.lang
        return lang ?: "en"
    }

    /**
     * Returns -1 when no space is configured.
     */
    fun getSpaceId(): Long {
        val spaceId = config.spaceId ?: -1L
        Log.e(false, LOG_TAG, "getSpaceId = $spaceId")
        return spaceId
    }

    fun refreshUserDatas() {
        EventManager.postEvent(GenericActionMessage(GenericActionMessage.getSyncAction(SyncTypeEnum.TOKEN)))
    }

    fun goToWelcome(clearAll : Boolean = true) {
        EventManager.postEvent(ShowWelcomeMessage(clearAll))
    }

    /**
     * The section's plugin directory, created on first access if it is missing.
     */
    private val storageDir: File
        get() {
            val fileBizPath = config.getPathPluginBizDir(sectionId)
            val appGPSDir = File(fileBizPath)
            if (!appGPSDir.exists()) {
                appGPSDir.mkdirs()
            }
            return appGPSDir
        }

    /**
     * The canonical-path check keeps the name inside storageDir: "img/a.png" is accepted, while
     * "../x.png", "" or "." throw IOException. If the file already exists, createNewFile leaves it
     * in place and it is returned as is.
     */
    @Throws(IOException::class)
    private fun createPluginFile(name: String): File {
        val storageDir = storageDir
        val image = File(storageDir, name)
        val basePath = storageDir.canonicalPath
        if (!image.canonicalPath.startsWith(basePath + File.separator)) {
            throw IOException("File name outside plugin directory: $name")
        }
        image.createNewFile()
        return image
    }

    /**
     * Searches only the datasources whose ids loadData collected for this section.
     */
    fun getKeyValue(datasourceLabel: String): KeyValueDict? {
        return dsKeyValue.findDict(keyValueIds, datasourceLabel)
    }

    fun getPrivateKeyValue(): KeyValueDict? {
        return dsKeyValue.findPrivateDict(sectionId)
    }

    /**
     * A null datasource reads the section's private store; otherwise the named shared datasource
     * among keyValueIds is used.
     */
    fun getItemForKey(key: String, datasource: String?): String? {
        return if (datasource == null) {
            dsKeyValue.findPrivateValue(sectionId, key)
        } else {
            dsKeyValue.findValue(keyValueIds, key, datasource)
        }
    }

    /**
     * Uses the same private-versus-shared split as getItemForKey. The outcome goes only to the
     * debug console, and the page gets no answer.
     */
    fun setItemForKey(key: String, value: String, datasource: String?) {
        val result = if (datasource == null) {
            dsKeyValue.storePrivateValue(sectionId, key, value)
        } else {
            dsKeyValue.storeValue(keyValueIds, datasource, key, value)
        }
        if (!result) {
            writeDebugNatifConsole("Erreur lors de la sauvegarde de la clé $key")
        } else {
            writeDebugNatifConsole("Succes lors de la sauvegarde de la clé $key")
        }
    }

    /**
     * Uses the same split as setItemForKey, and likewise reports the outcome only to the debug
     * console.
     */
    fun removeItemForKey(key: String, datasource: String?) {
        val result = if (datasource == null) {
            dsKeyValue.deletePrivateValue(sectionId, key)
        } else {
            dsKeyValue.deleteValue(keyValueIds, datasource, key)
        }
        if (!result) {
            writeDebugNatifConsole("Erreur lors de la suppression de la clé $key")
        } else {
            writeDebugNatifConsole("Succes lors de la suppression de la clé $key")
        }

    }


    /**
     * Bluetooth is checked only when telmeNoKey is given. With no adapter, location runs without
     * the key; with Bluetooth on, it runs with the key. With Bluetooth off, a dialog asks first:
     * OK enables it, which completes asynchronously, and starts location at once, while Cancel
     * sends nothing to the page.
     */
    fun getUserLocation(telmeNoKey: String? = null, oneShot: Boolean = false, preGps: Boolean = false) {
        writeDebugNatifConsole("requestUserLocation ")
        Log.e(false, LOG_TAG, "getUserLocation")
        if (telmeNoKey != null) {
            // Bluetooth is needed for indoor location
            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (mBluetoothAdapter == null) {
                launchLocalisation(null, oneShot, preGps)
            } else if (mBluetoothAdapter.isEnabled) {
                launchLocalisation(telmeNoKey, oneShot, preGps)
            } else {
                context.alert {
                    titleResource = R.string.plugin_screen_need_bluetooth_title
                    messageResource = R.string.plugin_screen_need_bluetooth_message
                    positiveButton(android.R.string.ok) {
                        mBluetoothAdapter.enable()
                        launchLocalisation(telmeNoKey, oneShot, preGps)
                    }
                    negativeButton(android.R.string.cancel) {}
                    show()
                }
            }
        } else {
            launchLocalisation(telmeNoKey, oneShot, preGps)
        }
    }

    /**
     * Asks for fine and coarse location together. When granted, the fragment takes over; when
     * refused, the page receives a location event whose value is 'NEED_PERMISSION'.
     */
    internal fun launchLocalisation(telmeNoKey: String?, oneShot: Boolean, preGps: Boolean) {
        Log.e(false, LOG_TAG, "PERMISSION : getUserLocation - onPermissionAnswer $galnovioListener")

        val perms = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).toTypedArray()
        galnovioListener?.requestPermission(perms, object : IWaitingPermission {
            override fun onPermissionAnswer(ok: Boolean,from: String) {
                if (ok) {
                    Log.e(LOG_TAG, "getUserLocation - onPermissionAnswer")
                    parentFrag?.getUserLocation(telmeNoKey, oneShot, preGps)
                } else {
                    writeDebugNatifConsole("requestUserLocation error permission required")
                    evaluateJS(buildJSEvent("location", "'NEED_PERMISSION'"))
                }
            }
        })


    }

    /**
     * After camera and storage permissions are granted, the first selected image is returned as a
     * file URL with its EXIF rotation. A missing tag counts as normal, giving 0; ROTATE_90,
     * ROTATE_180 and ROTATE_270 give 90, 180 and 270; flips and transposes give 0. A cancelled
     * selection or refused permissions return a takePicture event with an error.
     */
    fun takePicture() {
        Log.d(false, LOG_TAG, "takePicture")

        val perms = listOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ).toTypedArray()

        galnovioListener?.requestPermission(perms, object : IWaitingPermission {
            override fun onPermissionAnswer(ok: Boolean,from: String) {
                if (ok) {
                    galnovioListener?.selectImage(1) { results ->
                        if (results != null && results.size > 0) {
                            Log.d(false, LOG_TAG, "onCameraOk results=$results")
                            var filename: String? = null
                            var orientationStr: String? = null
                            var orientation = 0

                            if (results.size > 0) {
                                filename = "file://" + results[0].encodedPath!!
                                try {
                                    // Reading orientation
                                    orientationStr = ExifInterface(results[0].encodedPath!!).getAttribute(ExifInterface.TAG_ORIENTATION)
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }

                            orientation = when (if (orientationStr == null) ExifInterface.ORIENTATION_NORMAL else Integer.parseInt(orientationStr)) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                                else -> 0
                            }
                            writeDebugNatifConsole("Photo ok : rotation = $orientation")
                            // Built by hand rather than with buildJSEvent so that the 'rotation'
                            // and raw 'rotationStr' fields are added next to type and value.
                            evaluateJS("var event = new CustomEvent('galnovioEvent', {'detail': {'type': 'takePicture', 'value':'$filename', 'rotation':$orientation, 'rotationStr':'$orientationStr'}, 'bubbles': true, 'cancelable': true})" +
                                    "; document.dispatchEvent(event);")
                        } else {
                            Log.e(LOG_TAG, "onCameraDismiss dimiss")
                            evaluateJS(buildJSEvent("takePicture", "''", "'dimiss'"))
                        }
                    }
                } else {
                    Log.e(LOG_TAG, "onCameraDismiss dimiss")
                    writeDebugNatifConsole("Photo ko : permissions refused")
                    evaluateJS(buildJSEvent("takePicture", "''", "'permission write or camera refused'"))
                }
            }
        })

    }

    /**
     * Needs only the camera permission. Each outcome (read, dismissed, denied) sends exactly one
     * 'codeReader' event.
     */
    fun readQRCode(title : String? = null) {
        Log.d(false, LOG_TAG, "readQRCode")

        val perms = listOf(
            Manifest.permission.CAMERA
        ).toTypedArray()

        galnovioListener?.requestPermission(perms, object : IWaitingPermission {
            override fun onPermissionAnswer(ok: Boolean, from: String) {
                if (ok) {
                    galnovioListener?.readQRCode(title, object : IQRCodeListener {
                        override fun onQRCodeDismiss() {
                            Log.e(LOG_TAG, "QRCode dimiss")
                            evaluateJS(buildJSEvent("codeReader", "''", "'dismiss'"))
                        }

                        override fun onQRCodeRead(value: String) {
                            Log.d(false, LOG_TAG, "onQRCodeRead value=$value")
                            // The scanned value is quoted so it can't break out of the JS string
                            evaluateJS(buildJSEvent("codeReader", JSONObject.quote(value)))
                        }
                    })
                } else {
                    Log.d(false, LOG_TAG, "onQRCodeRead Permission denied")
                    writeDebugNatifConsole("QRCode ko : permissions denied")
                    evaluateJS(buildJSEvent("codeReader", "''", "'permission denied'"))
                }
            }
        })
    }

    /**
     * A null or "undefined" id (any case) means the current user: the id comes from the app config
     * and the event carries param 'me'. Otherwise param echoes the id, so getUserPhoto("42")
     * answers with param '42'. On success the drawable is sent as an encoded string in 'value'.
     */
    fun getUserPhoto(userId: String?) {
        var localId: String? = userId
        val localParam: String?

        if (userId != null && !userId.equals("undefined", true)) {
            localParam = localId
        } else {
            Injection.provideAppConfig()?.userId?.let {
                localId = "" + it
            }
            localParam = "me"
        }
        Log.d(false, LOG_TAG, "getUserPhoto userId=$userId userId=$localId")
        val config = this.config
        val imageUrl =  config.getPhotoProfilUser(localId)
        val localPhoto = config.getPhotoLocalName(localId)
        writeDebugNatifConsole("requestUserPhoto userId=$userId localUser=$localId")
        ImageProvider.getPrivate(config, context, null, localPhoto, imageUrl, object : ImageRequestListener<Drawable>(){
            override fun onLoadFailed() {
                super.onLoadFailed()
                Log.e(LOG_TAG, "Error loading image profile")
                val jsEvent = "var event = new CustomEvent('galnovioEvent', {'detail': {'type': 'userPhoto', 'value':'', 'param':'${localParam}', 'error':'No image available'}, 'bubbles': true, 'cancelable': true}); document.dispatchEvent(event);"
                evaluateJS(jsEvent)
            }

            override fun onResourceReady(resource: Drawable) {
                super.onResourceReady(resource)
                val data = encodeFromString(drawableToBitmap(resource))
                val jsEvent = "var event = new CustomEvent('galnovioEvent', {'detail': {'type': 'userPhoto', 'value':'$data', 'param':'${localParam}'}, 'bubbles': true, 'cancelable': true}); document.dispatchEvent(event);"
                evaluateJS(jsEvent)
            }
        })
    }

    /**
     * Picks the first section media whose filename contains mediaId as a substring, so "12" also
     * matches "a123.png". Results go to the callback instead of a page event, and it is invoked
     * exactly once on every path.
     */
    fun getMedia(mediaId: String, result: ((status: Boolean, imageAsString: String?, error: String?, type: String?) -> Unit)) {
        val config = this.config
        val media: SimpleSwContent?

        writeDebugNatifConsole("getMedia mediaId=$mediaId")

        media = section?.mediaList?.toList()?.firstOrNull {
            it.filename?.contains(mediaId) ?: false
        }

        if (media != null) {
            ImageProvider.getPrivate(config, context, null, media, object : ImageRequestListener<Drawable>() {
                    override fun onLoadFailed() {
                        super.onLoadFailed()
                        result.invoke(false, null, "failed to get image", null)
                    }

                    override fun onResourceReady(resource: Drawable) {
                        super.onResourceReady(resource)
                        val data = encodeFromString(drawableToBitmap(resource))
                        result.invoke(true, data, null, media.type)
                    }
                })
        } else {
            result.invoke(false, null, "media not found", null)
        }
    }

    /**
     * Returns false when creating the file or decoding fails. A name that escapes the plugin
     * directory triggers the IOException branch through createPluginFile.
     */
    fun saveFileNamed(base64: String, nameWithExtension: String): Boolean {
        var response = false
        try {
            val fileImg = createPluginFile(nameWithExtension)
            writeDebugNatifConsole("Tentative d'écriture du fichier : $nameWithExtension dans ${fileImg.absolutePath}")
            response = decodeToFile(fileImg, base64)
            writeDebugNatifConsole("Ecriture du fichier : Résultat: $response")
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            Log.e(LOG_TAG, "Error Writing this base64 : $base64")
            Log.e(LOG_TAG, "Can't create file " + e.message)
            writeDebugNatifConsole("Can't create file " + e.message)
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e(LOG_TAG, "Can't create file " + e.message)
            writeDebugNatifConsole("Can't create file " + e.message)
        }

        return response
    }

    fun performGenericAction(title: String?, args: String?) {
        if (title == null) {
            Log.e(LOG_TAG, "Can't launch null action")
            writeDebugNatifConsole("Can't launch null action")

            return
        }
        post {
            var genActionUrl: String? = null
            val sectionLocal = qda.getSection(sectionId)

            sectionLocal?.let {
                // Get the action
                it.actions?.firstOrNull { lAction ->
                    title.equals(lAction.title!!, ignoreCase = true)
                }?.let {
                    genActionUrl = it.action
                }
                if (genActionUrl != null) {
                    if (args != null) {
                        genActionUrl += "?$args"
                    }
                    galnovioListener?.startAction(genActionUrl!!)
                } else {
                    Log.e(LOG_TAG, "Action not found : $title")
                    writeDebugNatifConsole("Can't found corresponding action")
                }
            } ?: run {
                Log.e(LOG_TAG, "Section is null id=$sectionId")
                writeDebugNatifConsole("section is unknow")
            }
        }
    }

    /**
     * ".html" is appended unless the path already ends in .html or .htm: "detail" becomes
     * "detail.html" and "list.htm" stays as it is. The type "modal", in any case, opens the page
     * modally; any other type opens it normally.
     */
    fun showPageWithPresentationTypeAnimated(filename: String?, type: String?) {
        if (filename == null) {
            Log.e(false, LOG_TAG, "filename can't be null")
            return
        }

        val localFilename: String = if (!filename.endsWith(".html") && !isHTMLFileUri(filename)) "$filename.html" else filename
        post {
            var isModal = false
            if (type != null && type.equals("modal", ignoreCase = true)) {
                isModal = true
            }
            if (context == null) {
                Log.e(false, LOG_TAG, "showPageWithPresentationTypeAnimated -  Le context est null")
                return@post
            }
            parentFrag?.showPage(localFilename, isModal)
        }
    }

    /**
     * The name is appended directly to the section's directory path, with no separator added.
     */
    fun getFileNamed(file: String): String {
        return config.getPathPluginBizDir(sectionId) + file
    }

    /**
     * A null message is passed on as an empty string; without a listener, the call only logs.
     */
    fun showSpinner(show: Boolean, message: String?) {
        if (galnovioListener == null) {
            Log.e(LOG_TAG, "GalnovioListener est null")
        }
        galnovioListener?.toggleProgress(show, message ?: "")
    }

    /**
     * Sends a 'location' event whose value is an object literal, for example {'lat': 48.1, 'lon':
     * 2.3, 'accuracy': 10.0, 'altitude': 0.0, 'type': 'gps'}.
     */
    fun sendLocation(location: Location, floor: Double, type: String) {
        writeDebugNatifConsole("requestUserLocation position=$location")
        Log.d(false, LOG_TAG, "endGeoloc results=$location")
        this.evaluateJS(buildJSEvent(
            "location",
            "{'lat': ${location.latitude}, 'lon':${location.longitude}, 'accuracy':${location.accuracy}, 'altitude':${location.altitude}, 'type':'$type'}"
        ))
    }

    /**
     * Does nothing when no parent fragment has been set.
     */
    fun writeDebugNatifConsole(results: String) {
        parentFrag?.writeDebugNatifConsole(results)
    }

    fun finishApp() {
        EventManager.postEvent(FinishAppMessage())
    }

    /**
     * Returns the first non-loopback IPv4 address in the order the interfaces are listed. Returns
     * null when there is none or when listing them throws SocketException.
     */
    fun getIp(): String? {
        var result: String? = null
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf = en.nextElement()
                val enumIpAddr = intf.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress) {
                        if (inetAddress is Inet4Address) {
                            result = inetAddress.hostAddress
                            return result
                        }
                    }
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }

        return result
    }

    fun goToNotificationCenter() {
        EventManager.postEvent(NotificationCenterMessage())
    }

    /**
     * Holds only an action's title, copied from the section by loadData.
     */
    class ActionGenPlugin {
        var title: String? = null
    }

}
