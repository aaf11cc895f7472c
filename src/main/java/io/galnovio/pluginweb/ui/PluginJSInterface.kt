/*
 * Exposes native Android features to the scripts of a plugin page loaded in a PluginWebView. Each
 * @JavascriptInterface method is called from JavaScript and hands the work to the web view (user,
 * tokens, files, key-value data, location) or to the hosting BaseFragPlugin (status bar, navbar,
 * back press, FAB). It answers with a plain value or with a JSON string built by hand or by the
 * shared Gson. Slower calls such as login, logout, media, manifest, openApp and sendStat wrap
 * their work in a JSPromiseCallable or JSPromiseMultiple tagged with the caller's idPromise and
 * return that promise's name at once; the wrapped function returns the result or passes it to a
 * callback. Login hops from the supervisor-backed scope to the main thread to observe repository
 * LiveData under the fragment's view lifecycle, and WiFi and NFC calls go to managers built once
 * in init.
 */
package io.galnovio.pluginweb.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.webkit.JavascriptInterface

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.galnovio.dataprovider.DataHelper
import com.galnovio.utils.ColorUtils
import com.galnovio.utils.encodeToB64
import com.galnovio.utils.getMimeType

import io.realm.RealmObject
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.dataprovider.app.auth.AppAuthRepositoryImpl
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.pluginweb.R
import io.galnovio.pluginweb.core.BaseFragPlugin
import io.galnovio.pluginweb.core.PluginWebView
import io.galnovio.pluginweb.nfc.PluginNfcManager
import io.galnovio.pluginweb.ui.model.ColorStyle
import io.galnovio.pluginweb.ui.model.DataEntry
import io.galnovio.pluginweb.ui.model.Dictionnary
import io.galnovio.pluginweb.ui.model.FileDetailResult
import io.galnovio.pluginweb.ui.model.FileListResult
import io.galnovio.pluginweb.ui.model.UserJS
import io.galnovio.pluginweb.ui.promise.JSPromise
import io.galnovio.pluginweb.ui.promise.JSPromiseCallable
import io.galnovio.pluginweb.ui.promise.JSPromiseMultiple
import io.galnovio.pluginweb.ui.promise.PluginsPromiseEnum
import io.galnovio.pluginweb.utils.StringStringMapDeserializer
import io.galnovio.pluginweb.wifi.PluginWifiManager
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage
import io.galnovio.utils.event.message.ToggleMenuMessage

import java.io.File
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * WebView runs JavaScript interface methods on its own background thread, not on the UI thread, so
 * every annotated method below can be entered off the main thread; appView supplies context, user,
 * files and key-value data, while fragment owns the status bar, navbar and back-press behaviour.
 */
class PluginJSInterface(private val appView: PluginWebView, private val fragment: BaseFragPlugin) {

    companion object {
        /**
         * Used as the tag for every Log call in this class.
         */
        private val LOG_TAG = PluginJSInterface::class.java.simpleName
    }

    /**
     * Declares no properties; getMedia hands a new instance to its promise callback.
     */
    class MediaResult()

    /// ------ INIT ------

    private val context : Context
    /**
     * Shared by the serializing methods here and by the WiFi manager, so the exclusion rule set in
     * init applies to both.
     */
    private val gson: Gson

    /**
     * Nullable; when it is null, loginUser skips every login path and answers with a promise that
     * resolves to false.
     */
    private val auth: AppAuthRepositoryImpl?
    private val coreRepo: GalnovioCoreRepository

    /**
     * A supervisor job keeps one failed child coroutine from cancelling its siblings or the scope
     * itself, so a single failed login attempt leaves later launches working.
     */
    private val job: CompletableJob = SupervisorJob()
    /**
     * Composite of [Dispatchers.Default] and the supervisor [job]
     */
    private val coroutineContext: CoroutineContext = Dispatchers.Default + job

    /**
     * Every launch in this class overrides the Default dispatcher with Dispatchers.Main, because
     * LiveData.observe must be called on the main thread.
     */
    private val jsPluginScope = CoroutineScope(coroutineContext)

    /**
     * Both managers get the same appView; the WiFi manager also shares gson, so gson must be
     * assigned before it in init.
     */
    private val wifiManager : PluginWifiManager
    private val nfcManager : PluginNfcManager

    /**
     * Assignment order matters: context and gson are set first because wifiManager is constructed
     * with gson.
     */
    init {
        context = appView.context
        gson = GsonBuilder()
                .setExclusionStrategies(object : ExclusionStrategy {
                    override fun shouldSkipField(f: FieldAttributes): Boolean {
                        // Only fields declared exactly on RealmObject are skipped; fields declared
                        // in a model subclass are still serialized, so Realm-backed objects emit
                        // just their own data.
                        return f.declaringClass == RealmObject::class.java
                    }

                    override fun shouldSkipClass(clazz: Class<*>): Boolean {
                        // No class is excluded as a whole; the filtering is purely per field.
                        return false
                    }
                })
                .create()

        auth = Injection.provideAppAuthRepository()
        coreRepo = Injection.provideGalnovioCoreRepository()

        wifiManager = PluginWifiManager(appView, gson)
        nfcManager = PluginNfcManager(appView)
    }

    /// ----- NAVIGATION -----

    @JavascriptInterface
    fun getStatusBarSize(): Int {
        return fragment.getCurrentStatusBarHeight()
    }

    @JavascriptInterface
    fun getNavBarSize(): Int {
        // Resolves the theme's actionBarSize, converts it to pixels, then divides by density to
        // give dp; e.g. 168 px at density 3.0 yields 56, and a fractional result is truncated by
        // toInt. Returns 0 when the attribute cannot be resolved.
        val tv = TypedValue();
        return if (context.theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
            val actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
            (actionBarHeight / context.resources.displayMetrics.density).toInt()
        } else {
            0
        }
    }


    @JavascriptInterface
    fun getUser(): String {
        val user = appView.currentUser
        // Stays "{}" when there is no current user; otherwise the user is wrapped in UserJS and
        // serialized with the shared gson.
        var res = "{}"
        user?.let {
            val u = UserJS(user)
            res = gson.toJsonTree(u).toString()
        }
        return res
    }

    @JavascriptInterface
    fun getGenericActions(): String {
        val actions = appView.genericActions
        return gson.toJsonTree(actions).toString()
    }

    @JavascriptInterface
    fun getPlatformVersion() : String {
        // Built by string concatenation; sdk_int is emitted as a quoted string, e.g.
        // "sdk_int":"30", not as a JSON number.
        var res = "{"
        res += "\"release\":\"${Build.VERSION.RELEASE}\", "
        res += "\"security_patch\":\"${Build.VERSION.SECURITY_PATCH}\", "
        res += "\"sdk_int\":\"${Build.VERSION.SDK_INT}\" "
        res += "}"

        return res
    }

    @JavascriptInterface
    fun getToken(): String? = appView.token

    @JavascriptInterface
    fun getAuthWSToken(): String? = appView.tokenWs

    /**
     * The flag is written as a bare JSON boolean, e.g. {"enabled":true }.
     */
    @JavascriptInterface
    fun isGPSTrackingEnabled(): String = "{\"enabled\":${if (appView.isGPSTracking()) "true" else "false"} }"

    @JavascriptInterface
    fun openMenu() {
        // Goes through the EventManager bus, whereas toggleMenu below calls appView directly.
        EventManager.postEvent(ToggleMenuMessage())
    }

    @JavascriptInterface
    fun showPageWithPresentationTypeAnimated(filename: String, presentation: String?, animated: Boolean) {
        appView.showPageWithPresentationTypeAnimated(filename, presentation)
    }

    @JavascriptInterface
    fun getApplicationColorWithID(colorID: String): String? {
        var res : String? = null
        val qda = Injection.provideQuickDataAccess()
        // colorID is upper-cased with Locale.ROOT and compared with the enum constant names, so
        // matching ignores case and the device locale; when nothing matches, null is returned at
        // once without querying the style store.
        val dbStyle = qda.getStyle((ElementNameEnum.values().firstOrNull { it.name == colorID.toUpperCase(Locale.ROOT) } ?: return null).value)
        dbStyle?.let {
            val style = ColorStyle()
            // A missing database id is reported as 0.
            style.id = dbStyle.id ?: 0L
            style.name = dbStyle.name
            var color = dbStyle.color
            // The stored color text is normalized before parsing; a null color is passed through
            // unchanged.
            color?.let {
                color = ColorUtils.normalizeColor(it)
            }
            // The parsed int is split into 0..255 channels; e.g. "#80FF0000" gives a=128, r=255,
            // g=0, b=0.
            val col = Color.parseColor(color)
            style.a = Color.alpha(col)
            style.r = Color.red(col)
            style.g = Color.green(col)
            style.b = Color.blue(col)
            res = gson.toJson(style)
        }
        // Stays null when no style is stored for the matched constant.
        return res
    }

    @JavascriptInterface
    fun getIp(): String? {
        return appView.getIp()
    }

    @JavascriptInterface
    fun performGenericAction(title: String) {
        // Single-argument form; forwards a null param to the same appView method as the
        // two-argument form.
        appView.performGenericAction(title, null);
    }

    @JavascriptInterface
    fun performGenericAction(title: String, param: String?) {
        appView.performGenericAction(title, param);
    }

    @JavascriptInterface
    fun goBackToPreviousPage() {
        fragment.goBackToPreviousPage()
    }

    @JavascriptInterface
    fun goToWelcome(goToFirst: Boolean) {
        appView.goToWelcome(goToFirst)
    }

    @JavascriptInterface
    fun closeApp() {
        appView.finishApp()
    }

    @JavascriptInterface
    fun toggleMenu() {
        appView.toggleMenu()
    }

    @JavascriptInterface
    fun setPluginControlBackPress(control: Boolean) {
        fragment.setPluginControlBackPress(control)
    }

    /**
     * Alternate spelling of setPluginControlBackPress; both reach the same fragment call.
     */
    @JavascriptInterface
    fun setPluginControlsBackPress(control: Boolean) {
        fragment.setPluginControlBackPress(control)
    }

    @JavascriptInterface
    fun setNavbarChildMode(isChild: Boolean) {
        fragment.setNavbarChildMode(isChild)
    }

    @JavascriptInterface
    fun useFullScreen(fullscreen: Boolean) {
        Log.e(false, LOG_TAG, "useFullScreen $fullscreen")
        fragment.useFullScreen(fullscreen)
    }

    @JavascriptInterface
    fun showSpinner(showSpinner: Boolean, message: String?) {
        Log.e(false, LOG_TAG, "showSpinner show=$showSpinner message=$message")
        return appView.showSpinner(showSpinner, message)
    }

    @JavascriptInterface
    fun showSpinner(showSpinner: Boolean) {
        Log.e(false, LOG_TAG, "showSpinner show=$showSpinner")
        return appView.showSpinner(showSpinner, null)
    }

    @JavascriptInterface
    fun setViewTitle(title: String) {
        fragment.setTitle(title)
    }

    @JavascriptInterface
    fun getUserPhoto(userId: String) {
        appView.getUserPhoto(userId)
    }

    @JavascriptInterface
    fun setStatusBarColor(color: String) {
        // setStatusBarColor and setStatusColor are aliases that share setStatusColorInterne's
        // parsing.
        setStatusColorInterne(color)
    }

    @JavascriptInterface
    fun setStatusColor(color: String) {
        setStatusColorInterne(color)
    }

    /**
     * Login Galnovio
     */
    @JavascriptInterface
    fun loginUser(type: String, login: String, password: String, activationCode: String?, idPromise : String): String? {
        // Starts null so that the fallback after the auth block can detect the case where auth was
        // null and no branch ran.
        var str: String? = null
        if (auth != null) {
            if (type == "LOGIN") {
                // JSPromiseMultiple receives a function that is handed a callback; the outcome is
                // reported by calling callback(true) or callback(false) later from the observers.
                val promise = JSPromiseMultiple(appView, PluginsPromiseEnum.GALNOVIO, fun (callback : (params: Boolean) -> Unit) {
                    // Observers are bound to the fragment's view lifecycle owner, so they stop
                    // receiving once the view is destroyed. Any emission that is not SUCCESS,
                    // including a null one, reports false.
                    jsPluginScope.launch(Dispatchers.Main) {
                        val resultLiveData = auth.authenticate(login, password)
                        resultLiveData.observe(fragment.getViewLifecycleOwner(), { result ->
                            if (result?.status == Status.SUCCESS) {
                                manageLoginResult(callback)
                            } else {
                                callback(false)
                            }
                        })
                    }
                })
                promise.idPromise = idPromise
                str = promise.name
            }
            else if (type == "ACTIVATION_CODE") {
                if (activationCode != null) {
                    val promise = JSPromiseMultiple(appView, PluginsPromiseEnum.GALNOVIO, fun (callback : (params: Boolean) -> Unit) {
                        jsPluginScope.launch(Dispatchers.Main) {
                            // The password change must succeed before authentication is attempted;
                            // a failed change reports false without trying to log in.
                            val result = auth.changePass(login, password, activationCode)
                            result.observe(fragment.getViewLifecycleOwner(), { res ->
                                if (res?.status == Status.SUCCESS) {
                                    // A new main-thread launch is needed here because authenticate
                                    // is called from inside the observer of the first LiveData.
                                    jsPluginScope.launch(Dispatchers.Main) {
                                        val resultAuth = auth.authenticate(login, password)
                                        resultAuth.observe(fragment.getViewLifecycleOwner(), { resAuth ->
                                            if (resAuth?.status == Status.SUCCESS) {
                                                manageLoginResult(callback)
                                            }
                                            else {
                                                callback(false)
                                            }
                                        })
                                    }
                                } else {
                                    callback(false)
                                }
                            })
                        }
                    })
                    promise.idPromise = idPromise
                    str = promise.name
                } else {
                    // Without an activation code the request cannot proceed, so the promise
                    // resolves to false straight away.
                    val promise = JSPromiseCallable(appView, PluginsPromiseEnum.GALNOVIO, fun (): Boolean {
                        return false
                    })
                    promise.idPromise = idPromise
                    str = promise.name
                }
            }
            else {
                val promise = JSPromiseCallable(appView, PluginsPromiseEnum.GALNOVIO, fun (): Boolean {
                    return false
                })
                promise.idPromise = idPromise
                str = promise.name
            }
        }
        // Only reached with str still null when auth is null, since every branch inside the auth
        // block assigns str.
        if (str == null) {
            val promise = JSPromiseCallable(appView, PluginsPromiseEnum.GALNOVIO, fun (): Boolean {
                return false
            })
            promise.idPromise = idPromise
            str = promise.name
        }
        return str
    }

    /**
     * Accepts the CGU, then forces a network reload of core data. SUCCESS navigates to the welcome
     * page before reporting true, and ERROR reports false; any other status is ignored and the
     * observer waits for a later emission.
     */
    private fun manageLoginResult(callback : (params: Boolean) -> Unit) {
        jsPluginScope.launch(Dispatchers.Main) {
            coreRepo.acceptCGU()
            val result = coreRepo.getData(DataSource.NETWORK, forceRefresh = true)
            result.observe(fragment.getViewLifecycleOwner(), { res ->
                if (res.status == Status.SUCCESS) {
                    appView.goToWelcome(true)
                    callback(true)
                } else if (res.status == Status.ERROR) {
                    callback(false)
                }
            })
        }
    }

    @JavascriptInterface
    fun logoutUser(idPromise : String): String? {
        // The logout itself is done by whoever listens for the logout GenericActionMessage on
        // EventManager; the promise resolves to true as soon as the event is posted.
        val promise = JSPromiseCallable(appView, PluginsPromiseEnum.GALNOVIO, fun (): Boolean {
            EventManager.postEvent(GenericActionMessage(GenericActionMessage.getLogoutAction()))
            return true
        })
        promise.idPromise = idPromise
        return promise.name
    }

    /**
     * Accepts two formats. Text starting with "{" is read as a ColorStyle JSON object whose alpha
     * defaults to 255 when absent, e.g. {"r":255,"g":0,"b":0} gives an opaque color. Any other
     * text goes to Color.parseColor, e.g. "#FF0000".
     */
    private fun setStatusColorInterne(statusColor: String) {
        fragment.writeDebugNatifConsole("Try to parse color : $statusColor")
        Log.d(LOG_TAG, "setStatusColorInterne : Try to parse color : $statusColor")
        // -1 is what reaches the fragment when parsing gives no color: a null JSON result or a
        // string that Color.parseColor rejects.
        var col = -1
        if (statusColor.startsWith("{")) {
            val color = gson.fromJson(statusColor, ColorStyle::class.java)
            color?.let {
                col = Color.argb(color.a ?: 255, color.r, color.g, color.b)
            }
            if (color == null) {
                fragment.writeDebugNatifConsole("Erreur parsing color : $statusColor")
                col = -1
            }
        }
        else {
            col = try { Color.parseColor(statusColor) } catch (e: IllegalArgumentException) { -1 }
        }
        fragment.setStatusBarColor(col)
    }

    @JavascriptInterface
    fun setStatusBarLight(statusLight: Boolean) {
        // true sends -1, the same value used as the parse-failure fallback above, and false sends
        // -16777216.
        val col = if (statusLight) -1 else -16777216
        fragment.setStatusBarColor(col)
    }

    @JavascriptInterface
    fun getLang(): String = "{\"mimeType\": \"${appView.getLang()}\", \"lang\": \"${appView.getLang()}\"}"

    /**
     * The value is placed inside quotes, so it always reaches JavaScript as a JSON string.
     */
    @JavascriptInterface
    fun getSpaceId(): String = "{\"spaceId\": \"${appView.getSpaceId()}\"}"

    @JavascriptInterface
    fun setNavbarButton(id: String, pathImage: String) {
        fragment.setNavbarButton(id, pathImage)
    }

    @JavascriptInterface
    fun removeNavbarButton(id: String) {
        fragment.removeNavbarButton(id)
    }

    @JavascriptInterface
    fun readQRCode() {
        appView.readQRCode()
    }

    @JavascriptInterface
    fun readQRCode(title: String) {
        appView.readQRCode(title)
    }

    @JavascriptInterface
    fun takePicture() {
        appView.takePicture()
    }

    @JavascriptInterface
    fun saveFileNamed(base64: String, nameWithExtension: String): String {
        Log.d(false, LOG_TAG, "saveFileNamed : $nameWithExtension")
        val success = appView.saveFileNamed(base64, nameWithExtension)
        // On success the path is looked up again by the same name; note that "error" holds the
        // quoted string "null" here, whereas getFile uses a JSON null.
        return if (success) "{\"error\": \"null\", \"path\": \"${appView.getFileNamed(nameWithExtension)}\"}"
        else "{\"error\": \"error writing file\"}"
    }

    @JavascriptInterface
    fun getFileNamed(file: String): String {
        Log.d(false, LOG_TAG, "getFileNamed : $file")
        // Resolves the name to a path and reads it through getFile, so the same access check and
        // response shape apply.
        val path = appView.getFileNamed(file)
        return getFile(path)
    }

    @JavascriptInterface
    fun getMedia(mediaId: String, idPromise : String): String {
        // JSPromiseMultiple reports through its callback, which runs only when appView.getMedia
        // invokes its completion lambda.
        val promise = JSPromiseMultiple(appView, PluginsPromiseEnum.GALNOVIO, fun (callback : (params: MediaResult) -> Unit) {
            appView.getMedia(mediaId) { data, mimeType, width, height ->
                callback(MediaResult())
            }
        })
        promise.idPromise = idPromise
        return promise.name
    }

    @JavascriptInterface
    fun getFile(filePath: String?): String {
        fragment.writeDebugNatifConsole("getFile with arg : $filePath")
        // This default answer covers a null path, a missing file and a file that isReadableFile
        // rejects alike.
        var res =  "{ \"file\": \"\", \"mimeType\": \"\", \"error\": \"File not found\"}"
        filePath?.let {
            Log.d(false, LOG_TAG, "getFile : $filePath")
            val fileUrl = Uri.parse(filePath)
            val f = File(fileUrl.path)
            if (f.exists() && isReadableFile(f)) {
                if (f.isDirectory) {
                    res = "{ \"file\": \"\", \"mimeType\": \"\", \"error\": \"This URL is not compatible\"}"
                }
                else {
                    // On success the whole file content is sent back base64-encoded, with its MIME
                    // type derived from the Uri.
                    val mimeType = fileUrl.getMimeType(context)
                    res =  "{ \"file\": \"${f.encodeToB64()}\", \"mimeType\": \"${mimeType}\", \"error\": null}"
                }
            }
        }
        fragment.writeDebugNatifConsole("getFile result : $res")
        return res
    }

    /**
     * True if the file is outside the app's private data (such as a photo from takePicture), inside
     * the plugin's own folder (which holds the saved files) or one of the data files
     */
    private fun isReadableFile(f: File): Boolean {
        // The canonical path resolves ".." segments and symbolic links, so a path is judged by
        // where it really points rather than how it is spelled.
        val path = f.canonicalPath
        // The separator is appended so that a sibling folder sharing the prefix, e.g.
        // "/data/data/app2" against "/data/data/app", is not treated as inside it; the plugin
        // folder is taken as the parent of the path getFileNamed gives for an empty name.
        if (!path.startsWith(File(context.applicationInfo.dataDir).canonicalPath + File.separator)
            || path.startsWith(File(appView.getFileNamed("")).parentFile.canonicalPath + File.separator)) {
            return true
        }
        // Otherwise the file is accepted only when its canonical path equals the resolved path of
        // some entry of the data files.
        return appView.allFiles.any { df ->
            df.list?.any { entry -> File(DataHelper.getPathForFile(appView.context, df, entry)).canonicalPath == path } == true
        }
    }

    /**
     * Returns a JSON array of FileListResult, one per data folder whose list is non-null and
     * non-empty; each entry's path is resolved through DataHelper.getPathForFile. With no data
     * files the result is an empty JSON array.
     */
    @JavascriptInterface
    fun getFiles(): String? {
        Log.d(false, LOG_TAG, "getFiles")
        fragment.writeDebugNatifConsole("getFiles")
        val downloadedFiles = appView.allFiles
        val res = ArrayList<FileListResult>()
        if (downloadedFiles.isNotEmpty()) {
            for (df in downloadedFiles) {
                val fileListResult = FileListResult()
                val folder = df.label
                val localPaths = df.list
                if (localPaths != null && localPaths.isNotEmpty()) {
                    fileListResult.folder = folder
                    fileListResult.files = ArrayList()
                    if (df.list != null) {
                        for (file in df.list!!) {
                            val detailResult = FileDetailResult()
                            detailResult.file = (
                                DataHelper.getPathForFile(
                                    appView.context,
                                    df,
                                    file
                                )
                            )
                            fileListResult.files.add(detailResult)
                        }
                    }
                    res.add(fileListResult)
                }
            }
        }
        return gson.toJson(res)
    }

    @JavascriptInterface
    fun getAPIKeyValuesWithLabel(key: String?): String {
        fragment.writeDebugNatifConsole("getAPIKeyValuesWithLabel label=$key")
        var res = ""
        // A null key, blank text or the literal text "undefined" (trimmed, any case) selects all
        // private key values, serialized as an array of DataEntry. Any other key returns just that
        // dictionary wrapped in a one-element array, and a lookup that finds nothing returns res
        // unchanged.
        if (key == null || key.trim().equals("", ignoreCase = true) || key.trim().equals("undefined", ignoreCase = true)) {
            val dataLists = appView.getPrivateKeyValue()
            if (dataLists?.list != null) {
                fragment.writeDebugNatifConsole("getAPIKeyValuesWithLabel nbParams=${dataLists.list?.size}")
                val s = ArrayList<DataEntry>()
                for (e in dataLists.list!!) {
                    s.add(DataEntry(e))
                }
                res = gson.toJsonTree(s).toString()
            }
            else {
                fragment.writeDebugNatifConsole("getAPIKeyValuesWithLabel nbParams=null")
            }
        }
        else {
            val dictionnary = appView.getKeyValue(key)
            if (dictionnary != null) {
                fragment.writeDebugNatifConsole("getAPIKeyValuesWithLabel params nbChild=${dictionnary.list?.size}")
                val s = ArrayList<Dictionnary>()
                s.add(Dictionnary(dictionnary))
                res = gson.toJsonTree(s).toString()
            }
            else {
                fragment.writeDebugNatifConsole("getAPIKeyValuesWithLabel params=null")
            }
        }
        Log.d(false, LOG_TAG, "getAPIKeyValuesWithLabel result = $res")
        return res
    }

    @JavascriptInterface
    fun getAPIKeyValueFromKeyWithLabel(key: String, origin: String?): String? {
        fragment.writeDebugNatifConsole("getAPIKeyValueFromKeyWithLabel key=$key label=$origin")
        var origin = origin
        // Null, blank or "undefined" origins are all turned into null, so appView receives a
        // single form for a missing label.
        if (origin == null || origin.trim().equals("", ignoreCase = true) || origin.trim().equals(
                "undefined", ignoreCase = true
            )
        ) {
            origin = null
        }
        val res = appView.getItemForKey(key, origin)
        Log.d(false, LOG_TAG, "getAPIKeyValueFromKeyWithLabel key=$key label=$origin result = $res")
        return res
    }

    @JavascriptInterface
    fun setAPIKeyValueWithLabel(key: String, value: String, origin: String?) {
        fragment.writeDebugNatifConsole("setAPIKeyValueWithLabel  label=$origin key=$key value=$value")
        var origin = origin
        // Same normalization as getAPIKeyValueFromKeyWithLabel, so reads and writes agree on which
        // calls have no label.
        if (origin == null || origin.trim().equals("", ignoreCase = true) || origin.trim().equals(
                "undefined", ignoreCase = true
            )
        ) {
            origin = null
        }
        appView.setItemForKey(key, value, origin)
    }

    @JavascriptInterface
    fun deleteAPIKey(key: String) {
        fragment.writeDebugNatifConsole("deleteAPIKey key=$key")
        // The one-argument form passes a null datasource to appView.
        appView.removeItemForKey(key, null)
    }

    @JavascriptInterface
    fun deleteAPIKey(key: String, datasource: String) {
        fragment.writeDebugNatifConsole("deleteAPIKey key=$key datasource=$datasource")
        appView.removeItemForKey(key, datasource)
    }

    @JavascriptInterface
    fun refreshUserDatas() {
        appView.refreshUserDatas()
    }

    @JavascriptInterface
    fun getUserLocation() {
        appView.getUserLocation()
    }

    @JavascriptInterface
    fun getUserLocation(telmeNoKey: String?, autoSend: Boolean, autoRefresh: Boolean) {
        var telmeNoKey = telmeNoKey
        // Only the exact, case-sensitive text "undefined" is turned into null here; blank text is
        // passed through as given.
        if (telmeNoKey == null || telmeNoKey == "undefined") {
            telmeNoKey = null
        }
        appView.getUserLocation(telmeNoKey, autoSend, autoRefresh)
    }

    @JavascriptInterface
    fun activateGPSTracking() {
        appView.setGPSTracking(true)
    }

    @JavascriptInterface
    fun deactivateGPSTracking() {
        appView.setGPSTracking(false)
    }

    @JavascriptInterface
    fun changeSpaceId(): String? {
        Log.d(false, LOG_TAG, "changeSpaceId ")
        Log.e(LOG_TAG, "changeSpaceId ")
        // Delegates with a null id, which posts a select-space action without a specific space.
        return changeSpaceId(null)
    }

    @JavascriptInterface
    fun changeSpaceId(spaceId: String?): String? {
        Log.d(false, LOG_TAG, "changeSpaceId : $spaceId")
        Log.e(LOG_TAG, "changeSpaceId : $spaceId")
        // Null or non-numeric input becomes a null id, e.g. "abc" posts the select-space action
        // with null. The same answer is returned whatever was posted.
        val spaceIDLong = spaceId?.toLongOrNull()
        EventManager.postEvent(GenericActionMessage(GenericActionMessage.getSelectSpace(spaceIDLong)))
        return "{\"error\": \"null\"}"
    }

    @JavascriptInterface
    fun getPluginManifest(idPromise : String): String? {
        // When the section has a plugin manifest, JSPromise.parseForJs builds the answer with
        // idPromise; otherwise the run block returns the name of a promise that resolves to false.
        return appView.section?.pluginManifest?.let {
            JSPromise.parseForJs(appView, PluginsPromiseEnum.GALNOVIO, it, idPromise)
        } ?: run {
            val promise = JSPromiseCallable(appView, PluginsPromiseEnum.GALNOVIO, fun (): Boolean {
                return false
            })
            promise.idPromise = idPromise
            return promise.name
        }
    }

    /// ---- WiFi ----

    @JavascriptInterface
    fun getWifiInfos() : String {
        return wifiManager.getWifiInfos()
    }

    @JavascriptInterface
    fun connectToWifi(idPromise : String, ssid: String, pwd: String, security: Int, identity: String, eapEnum: Int, phase2Enum: Int, clearTrusted: Boolean) : String {
        // idPromise comes first here, unlike the other promise methods in this class, and the WiFi
        // manager builds the promise answer itself.
        return wifiManager.connectToWifiAndroid(idPromise, ssid, pwd, security, identity, eapEnum, phase2Enum, clearTrusted)
    }


    /// ---- External App ----

    @JavascriptInterface
    fun openApp(urlScheme: String, appBrowser: Boolean, idPromise: String): String? {
        val promise = JSPromiseCallable(appView, PluginsPromiseEnum.GALNOVIO, fun (): String {
            if (urlScheme.toLowerCase(Locale.getDefault()).contains("https://") || urlScheme.toLowerCase(Locale.getDefault()).contains("http://")) {
                val url: String = urlScheme.replace("HTTPS://", "https://").replace("HTTP://", "http://")
                if (appBrowser) {
                    // With appBrowser the URL opens in a Custom Tab; otherwise an ACTION_VIEW
                    // intent is started.
                    val builder = CustomTabsIntent.Builder()
                    val customTabsIntent = builder.build()
                    customTabsIntent.launchUrl(context, Uri.parse(url))
                }
                else {
                    val webpage: Uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, webpage)
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context comes from the web view
                    // and may not be an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
                return "{\"error\": null}"
            }
            else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlScheme))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Non-web schemes are launched only if some installed activity resolves the
                // intent; otherwise the promise answers "Application not found".
                if (intent.resolveActivity(context.packageManager) != null) {
                    ContextCompat.startActivity(context, intent, null)
                    return "{\"error\": null}"
                }
                return "{\"error\": \"Application not found\"}"
            }
        })
        promise.idPromise = idPromise
        return promise.name
    }

    ///// ---- NFC ----

    @JavascriptInterface
    fun enableNFC() {
        // NFC needs an Activity; when the fragment has none, the call does nothing.
        val activity : Activity? = fragment.getFragmentActivity()
        activity?.let {
            nfcManager.enableNFC(activity)
        }
    }

    @JavascriptInterface
    fun disableNFC() {
        val activity : Activity? = fragment.getFragmentActivity()
        activity?.let {
            nfcManager.disableNFC(activity)
        }
    }

    ///// ---- FAB ----
    @JavascriptInterface
    fun toggleFab(showIt: Boolean) {
        fragment.toggleFab(showIt)
    }

    ///// ---- ANALYTICS ----
    @JavascriptInterface
    fun sendStat(eventName: String, data: String?, idPromise: String): String? {
        // With no data the event is recorded without parameters. Otherwise data is parsed as a
        // JSON object of string pairs with a local Gson that uses StringStringMapDeserializer, not
        // the shared gson. The promise resolves to true in both cases.
        val promise = JSPromiseCallable(appView, PluginsPromiseEnum.GALNOVIO, fun (): Boolean {
            data?.let {
                val type: Type = object : TypeToken<HashMap<String?, String?>?>() {}.type
                val gson = GsonBuilder().registerTypeAdapter(type, StringStringMapDeserializer()).create()
                val param: HashMap<String, String> = gson.fromJson(data, type)
                AnalyticsUtils.recordEvent(eventName, param)
            } ?: run {
                AnalyticsUtils.recordEvent(eventName)
            }
            return true
        })
        promise.idPromise = idPromise
        return promise.name
    }


    ///// ---- NOTIFICATIONS CENTER ----
    @JavascriptInterface
    fun showNotificationCenter() {
        appView.goToNotificationCenter()
    }

    /**
     * Constant answer, so page scripts can branch on the host platform.
     */
    @JavascriptInterface
    fun getPlatform(): String = "android"

}
