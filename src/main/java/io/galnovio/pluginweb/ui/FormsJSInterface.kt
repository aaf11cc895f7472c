/*
 * Bridges JavaScript in a WebView to an optional native forms process held in the forms field.
 * Each bridge method cleans its string arguments and hands them to a private helper. When forms is
 * set, the helper wraps the process's result in a JSPromiseLiveData observed through the lifecycle
 * owner; otherwise it falls back to a JSPromiseCallable that yields false. Asynchronous calls
 * stamp the caller's idPromise on the promise before returning its name, while synchronous lookups
 * compute a value at once and hand it to JSPromise.parseForJs with the idPromise. Notifications
 * travel the other way through onEvent, which runs forms.formNotify in the page.
 */
package io.galnovio.pluginweb.ui

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.forms.QueryType
import io.galnovio.ds.forms.IFormsProcess
import io.galnovio.pluginweb.ui.promise.JSPromise
import io.galnovio.pluginweb.ui.promise.JSPromiseCallable
import io.galnovio.pluginweb.ui.promise.JSPromiseLiveData
import io.galnovio.pluginweb.ui.promise.PluginsPromiseEnum
import io.galnovio.utils.Log
import io.galnovio.utils.event.message.FormNotifysMessage

/**
 * The WebView builds every promise and runs notification script, and lifecycleOwner scopes the
 * LiveData-backed promises.
 */
class FormsJSInterface(private val appView: WebView, private val lifecycleOwner: LifecycleOwner) {

    /**
     * The forms process, null when not available
     */
    var forms: IFormsProcess? = null

    /**
     * Passed as the first argument to every Log.d call in this class, together with LOG_TAG.
     */
    private var DEBUG_FORMS_JS = true
    private var LOG_TAG = "FormsJSInterface"

    /**
     * The three createView overloads differ only in how many optional arguments JS supplies;
     * omitted emitter and withParent reach the helper as null.
     */
    @JavascriptInterface
    fun createView(viewName: String, formName: String, criteria: String?, idPromise: String) : String {
        // apply sets idPromise before name is read, so the id is already on the promise when JS
        // receives the name.
        return createFormsView(viewName , formName , controlCriteria(criteria), null, null).apply { this.idPromise = idPromise }.name
    }

    @JavascriptInterface
    fun createView(viewName: String, formName: String, criteria: String?, emitter: String?, idPromise: String) : String {
        return createFormsView(viewName , formName , controlCriteria(criteria), emitter, null).apply { this.idPromise = idPromise }.name
    }

    @JavascriptInterface
    fun createView(viewName: String, formName: String, criteria: String?, emitter: String?, withParent:Boolean, idPromise: String) : String {
        return createFormsView(viewName , formName , controlCriteria(criteria), emitter, withParent).apply { this.idPromise = idPromise }.name
    }

    @JavascriptInterface
    fun refreshView(viewName: String, idPromise: String) : String {
        return formsRefreshView(viewName).apply { this.idPromise = idPromise }.name
    }

    /**
     * Include and exclude criteria are cleaned independently, so one may become null while the
     * other is kept.
     */
    @JavascriptInterface
    fun filterView(viewName: String,includeCriteria: String?, excludeCriteria: String?, idPromise: String): String {
        return formsFilterView(viewName, controlCriteria(includeCriteria), controlCriteria(excludeCriteria)).apply { this.idPromise = idPromise }.name
    }

    /**
     * Same overload pattern as createView, and the same null defaults for emitter and
     * withParentId.
     */
    @JavascriptInterface
    fun createOrRefreshView(viewName: String, formName: String, criteria: String?, idPromise: String) : String {
        return formsCreateOrRefreshView(viewName , formName , controlCriteria(criteria), null, null).apply { this.idPromise = idPromise }.name
    }

    @JavascriptInterface
    fun createOrRefreshView(viewName: String, formName: String, criteria: String?, emitter: String?, idPromise: String) : String {
        return formsCreateOrRefreshView(viewName , formName , controlCriteria(criteria), emitter, null).apply { this.idPromise = idPromise }.name
    }

    @JavascriptInterface
    fun createOrRefreshView(viewName: String, formName: String, criteria: String?, emitter: String?, withParentId: Boolean, idPromise: String) : String {
        return formsCreateOrRefreshView(viewName , formName , controlCriteria(criteria), emitter, withParentId).apply { this.idPromise = idPromise }.name
    }

    /**
     * Answered synchronously instead of through a LiveData: the Boolean is computed here and given
     * to parseForJs along with the idPromise, and it is false when no forms process is set.
     */
    @JavascriptInterface
    fun exists(queryOrViewName: String, idPromise: String) : String {
        return JSPromise.parseForJs(appView, PluginsPromiseEnum.FORMS, formsExists(queryOrViewName), idPromise)
    }

    @JavascriptInterface
    fun createRecord(queryName: String, formName: String, fields: String, idPromise: String) : String {
        return formsCreateRecord(queryName, formName, fields).apply { this.idPromise = idPromise }.name
    }

    @JavascriptInterface
    fun updateRecord(queryName: String, formName: String, criteria: String?, data: String, idPromise: String) : String {
        return formsUpdateRecord(queryName, formName, controlCriteria(criteria), data).apply { this.idPromise = idPromise }.name
    }

    @JavascriptInterface
    fun clearCache(idPromise: String) : String {
        return formsClearCache().apply { this.idPromise = idPromise }.name
    }

    @JavascriptInterface
    fun getView(viewName: String, idPromise: String) : String {
        return JSPromise.parseForJs(appView, PluginsPromiseEnum.FORMS, formsGetView(viewName), idPromise)
    }

    @JavascriptInterface
    fun getData(viewName: String, idPromise: String) : String {
        return JSPromise.parseForJs(appView, PluginsPromiseEnum.FORMS, formsGetData(viewName), idPromise)
    }

    /**
     * The integer is mapped by getQueryType, so 1 asks for CREATE, 0 for UPDATE, and 2 or -1 for
     * REFRESH.
     */
    @JavascriptInterface
    fun getPendingQuery(type: Int, idPromise: String) : String {
        return JSPromise.parseForJs(appView, PluginsPromiseEnum.FORMS, formsGetPendingQuery(getQueryType(type)), idPromise)
    }

    @JavascriptInterface
    fun clearPendingQuery(type: Int, idPromise: String) : String {
        return JSPromise.parseForJs(appView, PluginsPromiseEnum.FORMS, formsClearPendingQuery(getQueryType(type)), idPromise)
    }

    /**
     * JS receives 0 when there is no forms process or it has no updatedAt.
     */
    @JavascriptInterface
    fun getUpdatedAt(idPromise: String) : String {
         return JSPromise.parseForJs(appView, PluginsPromiseEnum.FORMS, formsGetUpdatedAt(), idPromise)
    }

    /**
     * The call below passes four arguments and has no idPromise, so it resolves to the private
     * four-parameter incrementField rather than recursing into this method.
     */
    @JavascriptInterface
    fun incrementField(formName: String, recordId: String, fieldName: String, emiter : String? = null, idPromise: String) : String {
        return incrementField(formName , recordId , fieldName, emiter).apply { this.idPromise = idPromise }.name
    }

    @JavascriptInterface
    fun decrementField(formName: String, recordId: String, fieldName: String, emiter : String? = null, idPromise: String) : String {
        return decrementField(formName , recordId , fieldName, emiter).apply { this.idPromise = idPromise }.name
    }

    /**
     * Serializes queryNames and data to JSON with Gson and writes them straight into the script,
     * while eventType goes in through its string form. For example, names ["a"], type 2 and data
     * {"x":1} give forms.formNotify(["a"], 2, {"x":1});. The post runs evaluateJavascript on the
     * WebView's thread, and the null callback discards the script's result.
     */
    fun onEvent(messages: FormNotifysMessage) {
        appView.post {
            val queryNames = Gson().toJson(messages.queryNames)
            val data = Gson().toJson(messages.data)
            appView.evaluateJavascript("forms.formNotify($queryNames, ${messages.eventType}, $data);",null)
        }
    }

    /**
     * Null stays null, while "", "   " and the literal "undefined" all become null. Any other
     * text, such as "status=open", is passed on unchanged.
     */
    private fun controlCriteria(criteria: String?) : String? {
        return criteria?.let { if(it.isBlank() || it == "undefined"){ null }else { it} }
    }

    /**
     * Only 1 and 0 have their own cases, so every other value, including negatives, falls through
     * to REFRESH.
     */
    private fun getQueryType(type: Int) : QueryType {
        return when(type){
            1 -> {
                QueryType.CREATE
            }
            0 -> {
                QueryType.UPDATE
            }
            else -> {
                QueryType.REFRESH
            }
        }
    }


    private fun formsExists(queryOrViewName: String) : Boolean {
        return this.forms?.exists(queryOrViewName) ?: false
    }

    private fun formsGetPendingQuery(type: QueryType) : Any {
        // An empty array replaces a missing process or a null result, so JS receives an empty list
        // instead of null.
        return this.forms?.getPendingQuery(type) ?: arrayOf<Any>()
    }

    private fun formsClearPendingQuery(type: QueryType) : Boolean {
        return this.forms?.clearPendingQuery(type) ?: false
    }

    private fun formsGetUpdatedAt() : Long {
        return this.forms?.updatedAt?.time ?: 0
    }

    /**
     * Reads the language from the app config on each call, and that value may be null. The promise
     * resolves from whatever forms.createView returns, observed under lifecycleOwner.
     */
    private fun createFormsView(viewName: String, formName: String, criteria: String?, emitter: String?, withParent: Boolean?) : JSPromise {
        // Copying the field into a local lets Kotlin smart-cast it to non-null and keeps one
        // instance for the whole call, since JavascriptInterface methods run off the UI thread and
        // the field may be reassigned.
        val forms = this.forms
        val promise: JSPromise? = if (forms != null) {
                    Log.d(DEBUG_FORMS_JS, LOG_TAG, "createFormsView native")
                    val lang = Injection.provideAppConfig()?.lang
                    JSPromiseLiveData(
                    appView, PluginsPromiseEnum.FORMS, lifecycleOwner,
                    forms.createView(viewName, formName, criteria, lang, emitter, withParent)
                )
        } else {
                    null
                }
        // The lambda is built and invoked in place on the right of the elvis, so the fallback log
        // and JSPromiseCallable are created only when no native promise exists.
        return promise ?:  {
            Log.d(DEBUG_FORMS_JS, LOG_TAG, "createFormsView JS")
            JSPromiseCallable(appView, PluginsPromiseEnum.FORMS
                    , { false })
                }()
    }

    /**
     * Follows the createFormsView pattern and also passes the current language to refreshView.
     */
    private fun formsRefreshView(viewName: String) : JSPromise {
        val forms = this.forms
        val promise : JSPromise? = if (forms != null) {
            Log.d(DEBUG_FORMS_JS, LOG_TAG, "formsRefreshView native")
            val lang = Injection.provideAppConfig()?.lang
            JSPromiseLiveData(
                appView, PluginsPromiseEnum.FORMS, lifecycleOwner,
                forms.refreshView(viewName, lang)
            )
        } else {
            null
        }
        return promise ?:  {
            Log.d(DEBUG_FORMS_JS, LOG_TAG, "formsRefreshView JS")
            JSPromiseCallable(appView, PluginsPromiseEnum.FORMS
                , { false })
        }()
    }

    /**
     * Follows the same pattern but passes no language, unlike the create and refresh helpers.
     */
    private fun formsFilterView(viewName: String, includeCriteria: String?, excludeCriteria: String?) : JSPromise {
        val forms = this.forms
        val promise : JSPromise? = if (forms != null) {
            Log.d(DEBUG_FORMS_JS, LOG_TAG, "formsFilterView native")
            JSPromiseLiveData(
                appView, PluginsPromiseEnum.FORMS, lifecycleOwner,
                forms.filterView(viewName, includeCriteria, excludeCriteria)
            )
        } else {
            null
        }
        return promise ?:  {
            Log.d(DEBUG_FORMS_JS, LOG_TAG, "formsFilterView JS")
            JSPromiseCallable(appView, PluginsPromiseEnum.FORMS
                , { false })
        }()
    }

    /**
     * Mirrors createFormsView, with createOrRefreshView as the native call and the same null
     * emitter and withParent defaults from the shorter overloads.
     */
    private fun formsCreateOrRefreshView(viewName: String, formName: String, criteria: String?, emitter: String?, withParent: Boolean?) : JSPromise {
        val forms = this.forms
        val promise: JSPromise? = if (forms != null) {
            Log.d(DEBUG_FORMS_JS, LOG_TAG, "formsCreateOrRefreshView native")
            val lang = Injection.provideAppConfig()?.lang
            JSPromiseLiveData(
                appView, PluginsPromiseEnum.FORMS, lifecycleOwner,
                forms.createOrRefreshView(viewName, formName, criteria, lang, emitter, withParent)
            )
        } else {
            null
        }
        return promise ?:  {
            Log.d(DEBUG_FORMS_JS, LOG_TAG, "formsCreateOrRefreshView JS")
            JSPromiseCallable(appView, PluginsPromiseEnum.FORMS
                , { false })
        }()
    }

    /**
     * fields is passed to createRecord as the raw string received from JS, with no parsing here.
     */
    private fun formsCreateRecord(queryName: String, formName: String, fields: String) : JSPromise {
        val forms = this.forms
        val promise : JSPromise? = if (forms != null) {
            Log.d(DEBUG_FORMS_JS, LOG_TAG, "formsCreateRecord native")
            JSPromiseLiveData(
                appView, PluginsPromiseEnum.FORMS, lifecycleOwner,
                forms.createRecord(queryName, formName, fields)
            )
        } else {
            null
        }
        return promise ?:  {
            Log.d(DEBUG_FORMS_JS, LOG_TAG, "formsCreateRecord JS")
            JSPromiseCallable(appView, PluginsPromiseEnum.FORMS
                , { false })
        }()
    }

    /**
     * criteria has already passed through controlCriteria, while data is forwarded as given.
     */
    private fun formsUpdateRecord(queryName: String, formName: String, criteria: String?, data: String) : JSPromise {
        val forms = this.forms
        val promise : JSPromise? = if (forms != null) {
            Log.d(DEBUG_FORMS_JS, LOG_TAG, "formsUpdateRecord native")
            JSPromiseLiveData(
                appView, PluginsPromiseEnum.FORMS, lifecycleOwner,
                forms.updateRecord(queryName, formName, criteria, data)
            )
        } else {
            null
        }
        return promise ?:  {
            Log.d(DEBUG_FORMS_JS, LOG_TAG, "formsUpdateRecord JS")
            JSPromiseCallable(appView, PluginsPromiseEnum.FORMS
                , { false })
        }()
    }

    /**
     * Both branches build a JSPromiseCallable. The native clearCache call is deferred inside the
     * lambda and uses the captured local, so it still hits the same instance if the field changes
     * afterwards.
     */
    private fun formsClearCache() : JSPromiseCallable<Boolean> {
        val forms = this.forms
        return if (forms != null) {
            JSPromiseCallable(appView, PluginsPromiseEnum.FORMS
                , { forms.clearCache() })
        } else {
            JSPromiseCallable(appView, PluginsPromiseEnum.FORMS
                , { false })
            }
    }

    /**
     * A missing forms process gives null, while a missing view gives an empty array, so JS can
     * tell the two cases apart.
     */
    private fun formsGetView(viewName: String) : Any? {
        val forms = this.forms
        return if (forms != null) {
            val view = forms.getView(viewName)
            view?.data ?: arrayOf<Any>()
        } else {
            null
        }
    }

    /**
     * Same null-versus-empty rule as formsGetView, but it reads through forms.getData.
     */
    private fun formsGetData(viewName: String) : Any? {
        val forms = this.forms
        return if (forms != null) {
            val view = forms.getData(viewName)
            view?.data ?: arrayOf<Any>()
        } else {
            null
        }
    }

    /**
     * The default null emiter matches the bridge overload. The native result is wrapped in the
     * same LiveData promise, with a false-valued fallback when forms is null.
     */
    private fun incrementField(formName: String, recordId: String, fieldName: String , emiter : String? = null) : JSPromise {
        val forms = this.forms
        val promise : JSPromise? = if (forms != null) {
            Log.d(DEBUG_FORMS_JS, LOG_TAG, "formsCreateOrRefreshView native")
            JSPromiseLiveData(
                appView, PluginsPromiseEnum.FORMS, lifecycleOwner,
                forms.incrementField(formName, recordId, fieldName, emiter)
            )
        } else {
            null
        }
        return promise ?:  {
            Log.d(DEBUG_FORMS_JS, LOG_TAG, "formsCreateOrRefreshView JS")
            JSPromiseCallable(appView, PluginsPromiseEnum.FORMS
                , { false })
        }()
    }

    /**
     * Mirror of incrementField that calls forms.decrementField with the same arguments and the
     * same fallback.
     */
    private fun decrementField(formName: String, recordId: String, fieldName: String , emiter : String? = null) : JSPromise {
        val forms = this.forms
        val promise : JSPromise? = if (forms != null) {
            Log.d(DEBUG_FORMS_JS, LOG_TAG, "formsCreateOrRefreshView native")
            JSPromiseLiveData(
                appView, PluginsPromiseEnum.FORMS, lifecycleOwner,
                forms.decrementField(formName, recordId, fieldName, emiter)
            )
        } else {
            null
        }
        return promise ?:  {
            Log.d(DEBUG_FORMS_JS, LOG_TAG, "formsCreateOrRefreshView JS")
            JSPromiseCallable(appView, PluginsPromiseEnum.FORMS
                , { false })
        }()
    }
}
