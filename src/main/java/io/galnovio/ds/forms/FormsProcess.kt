/*
 * Runs a form data source on Android. It keeps named views, each a form name, JSON criteria and a
 * list of JSON record strings, in a local store, fetches and refreshes them through a remote
 * repository, and sends record writes, counter changes and media uploads whose outcomes reach the
 * caller through a LiveData. Construction starts coroutine loops in a supervised scope: one drains
 * an offline queue every 10 seconds, and another refreshes all stored views on a period. Writes
 * that fail for lack of network become queue entries that are later sent together in one bulk
 * call, while queued refreshes are replayed one by one. A mutex and the isQueuing flag keep queue
 * passes and queue additions from overlapping, and outcomes are announced as events through
 * EventManager.
 */
package io.galnovio.ds.forms

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.Gson
import io.galnovio.domain.forms.Events
import io.galnovio.domain.forms.FormsData
import io.galnovio.domain.forms.QueryType
import io.galnovio.domain.forms.QueueData
import io.galnovio.domain.forms.TypeFormsData
import io.galnovio.ds.forms.db.FormsDBRepo
import io.galnovio.ds.forms.ws.FormsRemoteRepo
import io.galnovio.ds.forms.ws.request.BulkRequest
import io.galnovio.ds.forms.ws.response.DecrementResponse
import io.galnovio.ds.forms.ws.response.FindResponse
import io.galnovio.ds.forms.ws.response.IncrementResponse
import io.galnovio.swizibase.exception.NoNetWorkException
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.AppExecutors
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.FormNotifysMessage
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The constructor arguments build the first local and remote repositories, and reloadProcess can
 * later replace both. refresh is a period in seconds; zero or less means the views are refreshed
 * once at start instead of periodically.
 */
internal class FormsProcess(
    private val ctx: Context,
    config: IConfig,
    idDS: Long,
    url: String,
    apiKey: String,
    token: String,
    tokenGalnovio: String,
    refresh: Long
) : IFormsProcess {

    private val TAG: String = FormsProcess::class.java.simpleName
    /**
     * Replaced, not updated, by reloadProcess; every stored view and queue entry is read and
     * written through whichever instance is current.
     */
    private var local: FormsDBRepo = FormsDBRepo(config, idDS, AppExecutors)
    /**
     * Replaced by reloadProcess together with local, so requests started afterwards use the new
     * url and keys.
     */
    internal var repo: FormsRemoteRepo = FormsRemoteRepo(ctx, url, apiKey, token, tokenGalnovio)
    /**
     * Set to the current time at the start of each queue pass that gets the lock, so it shows when
     * the queue was last processed.
     */
    override var updatedAt: Date = Date()
    /**
     * Held for the whole of a queue pass and the whole of a queue addition, so two passes never
     * overlap and a pass never sees an entry half-added.
     */
    private val mutex = Mutex()
    /**
     * True while a pass or an addition holds the mutex; proceedQueue checks it before locking and
     * skips that round when it is set, instead of waiting for the lock.
     */
    private var isQueuing = false
    /**
     * Read by both loops on each turn; stopProcess sets it and reloadProcess clears it.
     */
    private var stop = false
    private val gson = Gson()
    /**
     * A SupervisorJob, so one failing child coroutine does not cancel the loops or other requests
     * in formsScope, and cancelChildren can stop the work while the scope stays usable for a
     * reload.
     */
    private val parentJob = SupervisorJob()
    private val coroutineContext: CoroutineContext =
        Dispatchers.Default + parentJob
    internal val formsScope = CoroutineScope(coroutineContext)

    /**
     * Starts the loops as soon as the object is built, so no separate start call is needed.
     */
    init {
        launchQueueAndRefresh(refresh)
    }

    /**
     * With refresh = 30, the queue is drained every 10 seconds and all views are refreshed every
     * 30 seconds; with refresh = 0 the queue loop still runs, but views are refreshed only once,
     * right away.
     */
    private fun launchQueueAndRefresh(refresh: Long) {
        formsScope.launch {
            // Each turn drains first and then waits, so the first pass happens immediately after
            // launch.
            while (!stop) {
                proceedQueue()
                delay(TimeUnit.SECONDS.toMillis(10))
            }
        }
        if (refresh > 0) {
            formsScope.launch {
                while (!stop) {
                    refreshAllView()
                    delay(TimeUnit.SECONDS.toMillis(refresh))
                }
            }
        } else {
            this.refreshAllView()
        }
    }

    /**
     * Swaps both repositories for ones built from the new settings and starts the loops again.
     * Clearing stop first makes the new loops' conditions hold; coroutines that are already
     * running are not cancelled here.
     */
    override fun reloadProcess(
        config: IConfig,
        idDS: Long,
        url: String,
        apiKey: String,
        secretKey: String,
        tokenGalnovio: String,
        refresh: Long
    ) {
        local = FormsDBRepo(config, idDS, AppExecutors)
        repo = FormsRemoteRepo(ctx, url, apiKey, secretKey, tokenGalnovio)
        stop = false
        launchQueueAndRefresh(refresh)
    }

    /**
     * Setting stop ends the loops at their next check, and cancelChildren cancels them at their
     * current delay, along with any in-flight request coroutine. With withClean, local.clean runs
     * before the store is closed.
     */
    override fun stopProcess(withClean: Boolean) {
        stop = true
        formsScope.coroutineContext.cancelChildren()
        if (withClean) {
            local.clean()
        }
        local.close()
    }

    /**
     * Serialises criteria with Gson into a JSON string, keeping null as null, and delegates to the
     * String overload.
     */
    override fun createView(
        viewName: String,
        formName: String,
        criteria: Any?,
        locale: String?,
        emitter: String?,
        withParent: Boolean?
    ): LiveData<Boolean> {
        return createView(viewName, formName, parseToJson(criteria), locale, emitter, withParent)
    }

    /**
     * Returns data at once; createViewTask runs later on the main thread with this instance and
     * data, and any result reaches the caller through data.
     */
    override fun createView(
        viewName: String,
        formName: String,
        criteria: String?,
        locale: String?,
        emitter: String?,
        withParent: Boolean?
    ): LiveData<Boolean> {
        Log.d(false, TAG, "createView : viewName=$viewName formName=$formName criteria=$criteria")
        val data = MediatorLiveData<Boolean>()
        formsScope.launch(Dispatchers.Main) {
            createViewTask(viewName, formName, criteria, emitter, withParent, locale, this@FormsProcess, data)
        }
        return data
    }

    /**
     * Walks every stored view and asks the server for a delta since the view's updatedAt,
     * reloading only the views whose record count or update count differs from what is stored. It
     * returns immediately, and the work runs on the main thread inside formsScope.
     */
    override fun refreshAllView() {
        Log.d(false, TAG, "refreshAllView")
        formsScope.launch(Dispatchers.Main) {
            val views = local.getViews()
            if (views == null) {
                Log.d(false, TAG, "refreshAllView aucune vue")
                return@launch
            }
            views.forEach {
                val formName = it.formName
                val viewName = it.viewName
                // Age of the view in milliseconds: with updatedAt one minute ago, since is 60000.
                // A null updatedAt counts as 0, so since becomes the whole current epoch time and
                // the delta is asked for from the beginning.
                val since = Date().time - (it.updatedAt ?: 0L)
                Log.d(
                    false,
                    TAG,
                    "refreshAllView for ${it.viewName} of form ${it.formName} since : $since"
                )
                if (formName != null && viewName != null) {
                    // Any positive age takes the delta path; only an updatedAt at or after the
                    // current clock reaches the forced refresh below.
                    if (since > 0) {
                        val resource =
                            repo.deltaD(formName, it.criteria, it.updatedAt ?: 0L)
                        when (resource.status) {
                            Status.SUCCESS -> {
                                if (resource.data != null) {
                                    val recordCount = resource.data?.recordsCount ?: 0
                                    val recordCountUpdated =
                                        resource.data?.recordsUpdatedCount ?: 0
                                    Log.d(
                                        false,
                                        TAG,
                                        "refreshAllView for ${it.viewName} recourd : $recordCount update : $recordCountUpdated"
                                    )
                                    // Example: the server reports 12 records and 0 updated while
                                    // 12 JSON strings are stored, so nothing is reloaded; 13
                                    // records, or any updated count above 0, triggers refreshView
                                    // with the stored criteria, locale and emitter.
                                    if (recordCount == it.data.size && recordCountUpdated <= 0) {
                                        Log.d(
                                            false,
                                            TAG,
                                            "refreshAllView View ${it.viewName} déjà à jour"
                                        )
                                    } else {
                                        // The observer only keeps the returned
                                        // MediatorLiveData active until its first value,
                                        // because a MediatorLiveData forwards its sources only
                                        // while it has an active observer.
                                        observeUntilFirstValue(
                                            refreshView(
                                                viewName,
                                                it.criteria,
                                                it.locale,
                                                it.emitter
                                            )
                                        )
                                    }
                                } else {
                                    Log.d(
                                        false,
                                        TAG,
                                        "refreshAllView for ${it.viewName} aucune data"
                                    )
                                }
                            }
                            else -> {
                                // A non-success status only logs, and the view stays as stored
                                // until refreshAllView next runs.
                                Log.e(
                                    false,
                                    TAG,
                                    "refreshAllView Erreur lors du calcul du delta pour la View  $formName"
                                )
                            }
                        }
                    } else {
                        Log.d(
                            false,
                            TAG,
                            "refreshAllView for ${it.viewName} aucune data en local, on force le refresh"
                        )
                        observeUntilFirstValue(refreshView(viewName))
                    }
                } else {
                    // A view with no form name or view name cannot be queried, so it is only
                    // logged and skipped.
                    Log.e(
                        false,
                        TAG,
                        "refreshAllView Erreur la view n'a pas de nom ${it.formName}"
                    )
                }
            }
        }
    }

    /**
     * Reloads one stored view from the server. A non-null argument overrides the stored criteria,
     * emitter, locale or withParent on the loaded view, while null keeps the stored value. The
     * returned LiveData gets false at once if the view is unknown, has no form name, or find
     * returns nothing; otherwise every emission of the find result is passed to refreshViewResult.
     */
    override fun refreshView(
        viewName: String,
        criteria: String?,
        locale: String?,
        emitter: String?,
        withParent: Boolean?
    ): LiveData<Boolean> {
        val data = MediatorLiveData<Boolean>()
        formsScope.launch(Dispatchers.Main) {
            val view = local.getView(viewName)
            if (view == null) {
                data.postValue(false)
                return@launch
            }

            val formName = view.formName
            view.criteria = criteria ?: view.criteria
            view.emitter = emitter ?: view.emitter
            view.locale = locale ?: view.locale
            view.withParent = withParent ?: view.withParent

            if (formName == null) {
                data.postValue(false)
                return@launch
            }

            val result = repo.find(
                formName,
                view.criteria,
                view.locale,
                view.emitter,
                view.withParent,
                this@FormsProcess.refreshViewEvents()
            )
            if (result == null) {
                data.postValue(false)
                return@launch
            }
            // The source is not removed here, so each emission of result starts a new
            // refreshViewResult coroutine on the main thread.
            data.addSource(result) {
                formsScope.launch(Dispatchers.Main) {
                    refreshViewResult(data, result, this@FormsProcess, viewName, it, view)
                }
            }
        }

        return data
    }

    /**
     * Applies a find response to a view. On success the view is saved first, so it exists even
     * when the response carries no data. Its records are then replaced by the response records,
     * each re-serialised to a JSON string, updatedAt takes the server's responseTimestamp, and the
     * view is saved again. Success sends QUERY_SUCCESS and posts true; any other status posts
     * false, and a NoNetWorkException also queues a REFRESH for the view.
     */
    internal suspend fun processFind(
        viewName: String,
        resource: Resource<FindResponse>?,
        view: FormsData,
        data: MediatorLiveData<Boolean>
    ) {
        Log.d(false, TAG, "processFind view=$viewName")
        if (resource == null) {
            data.postValue(false)
            return
        }
        when (resource.status) {
            Status.SUCCESS -> {
                //save data or create View
                local.createOrRefreshView(view)
                if (resource.data != null) {
                    // A null record list in the response keeps the stored records, while an empty
                    // list clears them.
                    if (resource.data?.data != null) {
                        view.data.clear()
                        resource.data?.data?.forEach {
                            view.data.add(parseToJson(it))
                        }
                    }
                    // When no timestamp comes back, the old updatedAt stays, so the next delta
                    // asks from the same point again.
                    if (resource.data?.responseTimestamp != null) {
                        view.updatedAt = resource.data?.responseTimestamp
                    }
                    //mettre a jour la date de la view
                    local.createOrRefreshView(view)
                }
                notify(viewName, Events.QUERY_SUCCESS)
                data.postValue(true)
            }
            else -> {
                // addToQueue skips the REFRESH when queueDataExist reports one for the same view
                // name, so repeated offline refreshes do not pile up.
                if (resource.throwable is NoNetWorkException) {
                    addToQueue(QueryType.REFRESH, viewName)
                }
                data.postValue(false)
            }
        }
    }

    /**
     * Serialises both criteria to JSON with Gson before filtering, so they are matched as JSON
     * text; a string "open" becomes "\"open\"", quotes included.
     */
    override fun filterView(
        viewName: String,
        includeCriteria: Any?,
        excludeCriteria: Any?
    ): LiveData<String> {
        return this.filterView(
            viewName,
            parseToJson(includeCriteria),
            parseToJson(excludeCriteria)
        )
    }

    /**
     * Keeps the stored records that contain includeCriteria as a substring and do not contain
     * excludeCriteria, with a null criterion matching everything. Example: records {"s":"open"}
     * and {"s":"closed"} with include "open" keep only the first. The kept list is written back to
     * the view, so dropped records stay gone until the view is refreshed. The result is posted as
     * a JSON array, and an unknown view gives "[]".
     */
    override fun filterView(
        viewName: String,
        includeCriteria: String?,
        excludeCriteria: String?
    ): LiveData<String> {
        Log.d(false, TAG, "filterView view=$viewName")
        val data = MediatorLiveData<String>()
        // Runs on the default dispatcher, which is why the result is sent with postValue.
        formsScope.launch {
            val filterData = ArrayList<String>()
            val view = local.getView(viewName)
            if (view != null) {

                view.data.forEach {
                    val include = if (includeCriteria != null) it.contains(includeCriteria) else true
                    val exclude = if (excludeCriteria != null) !it.contains(excludeCriteria) else true
                    // `and` is the non-short-circuit Boolean infix; both flags are already
                    // computed, so it acts as a plain logical AND.
                    if (include and exclude) {
                        filterData.add(it)
                    }
                }
                view.data.clear()
                view.data.addAll(filterData)
                local.createOrRefreshView(view)
            }
            data.postValue(gson.toJson(filterData))
        }

        return data
    }

    /**
     * Serialises criteria to JSON, keeping null as null, before choosing between refresh and
     * create.
     */
    override fun createOrRefreshView(
        viewName: String,
        formName: String,
        criteria: Any?,
        locale: String?,
        emitter: String?,
        withParent: Boolean?
    ): LiveData<Boolean> {
        return this.createOrRefreshView(
            viewName,
            formName,
            parseToJson(criteria),
            locale,
            emitter,
            withParent
        )
    }

    /**
     * Refreshes a view that exists with a form name and creates it otherwise, so a stored view
     * without a formName is created again with the given formName.
     */
    override fun createOrRefreshView(
        viewName: String,
        formName: String,
        criteria: String?,
        locale: String?,
        emitter: String?,
        withParent: Boolean?
    ): LiveData<Boolean> {

        return if (exists(viewName)) {
            refreshView(viewName, criteria, locale, emitter, withParent)
        } else {
            createView(viewName, formName, criteria, locale, emitter, withParent)
        }
    }

    /**
     * True only when a view with that name is stored and has a non-null formName; the lookup runs
     * on the calling thread.
     */
    override fun exists(queryOrViewName: String): Boolean {
        return local.getView(queryOrViewName)?.formName != null
    }

    /**
     * Wraps the single fields object in a one-element list, so it is sent as a JSON array such as
     * [{"a":1}]; a null fields gives [null].
     */
    override fun createRecord(queryName: String, formName: String, fields: Any?): LiveData<Any?> {
        return this.createRecord(queryName, formName, listOf(fields))
    }

    override fun createRecord(
        queryName: String,
        formName: String,
        fields: List<Any?>
    ): LiveData<Any?> {
        return this.createRecord(queryName, formName, gson.toJson(fields))
    }

    /**
     * Plain records are created with isForData set, so a create that fails for lack of network can
     * be queued.
     */
    override fun createRecord(
        queryName: String,
        formName: String,
        fields: String
    ): LiveData<Any?> {
        return this.createRecord(queryName, formName, fields, true)
    }

    /**
     * criteria keeps null as null, but data goes straight through gson.toJson, so a null data
     * becomes the text null.
     */
    override fun updateRecord(
        queryName: String,
        formName: String,
        criteria: Any?,
        data: Any?
    ): LiveData<Any?> {
        return this.updateRecord(
            queryName,
            formName,
            parseToJson(criteria),
            gson.toJson(data)
        )
    }


    /**
     * Sends the update and forwards every emission of the repository LiveData to
     * updateRecordResult, along with the original criteria, data and res. res is returned before
     * anything is sent.
     */
    override fun updateRecord(
        queryName: String,
        formName: String,
        criteria: String?,
        data: String
    ): LiveData<Any?> {
        val res = MediatorLiveData<Any?>()
        formsScope.launch(Dispatchers.Main) {
            val result = repo.update(
                formName,
                criteria,
                data,
                this@FormsProcess.updateRecordEvents()
            )
            res.addSource(result) {
                this.launch {
                    updateRecordResult(this@FormsProcess, queryName, formName, criteria, data, res, result, it)
                }
            }
        }
        return res
    }

    /**
     * Shared by record creation and media-record creation. isForData is handed on to
     * createRecordResult; in processRecord the same flag decides whether a no-network failure is
     * queued.
     */
    private fun createRecord(
        queryName: String,
        formName: String,
        fields: String,
        isForData: Boolean
    ): LiveData<Any?> {
        val res = MediatorLiveData<Any?>()
        formsScope.launch(Dispatchers.Main) {
            val result = repo.create(
                formName,
                fields,
                this@FormsProcess.createRecordEvents()
            )
            res.addSource(result) {
                this.launch {
                    createRecordResult(this@FormsProcess, queryName, formName, fields, res, result, isForData, it)
                }
            }
        }
        return res
    }

    /**
     * Turns one repository result into the caller's value. processRecordMain first runs on the
     * main thread with res and result. Success sends QUERY_SUCCESS and posts the response data.
     * Any other status, or a null resource, posts null; when isForData is set and the failure is a
     * NoNetWorkException, the call is also queued as a CREATE with fields or an UPDATE with
     * criteria and data, depending on isCreate.
     */
    internal suspend fun processRecord(
        queryName: String,
        formName: String,
        fields: String? = null,
        criteria: String? = null,
        data: String? = null,
        isCreate: Boolean,
        res: MediatorLiveData<Any?>,
        result: LiveData<Resource<Any>>?,
        isForData: Boolean = true,
        it: Resource<Any>?
    ) {
        withContext(Dispatchers.Main) {
            processRecordMain(res, result)
        }
        when (it?.status) {
            Status.SUCCESS -> {
                notify(queryName, Events.QUERY_SUCCESS)
                res.postValue(it.data)
            }
            else -> {
                if (isForData && it?.throwable is NoNetWorkException) {
                    if (isCreate) {
                        addToQueue(QueryType.CREATE, queryName, formName, fields = fields)
                    } else {
                        addToQueue(QueryType.UPDATE, queryName, formName, criteria = criteria, data = data)
                    }
                }
                res.postValue(null)
            }
        }
    }

    /**
     * `and` evaluates both sides, so the queue is cleared even when clearing the data returns
     * false; the result is true only if both report true.
     */
    override fun clearCache(): Boolean {
        return local.clearData() and local.clearQueue()
    }

    override fun getPendingQuery(type: QueryType): List<QueueData> {
        return local.getQueue(type)
    }

    override fun clearPendingQuery(type: QueryType): Boolean {
        return local.clearQueue(type)
    }

    /**
     * With a reified T the cast is checked at each call site and throws ClassCastException when
     * from is not a T.
     */
    inline fun <reified T> cast(from: Any): T {
        return from as T
    }

    override fun getView(viewName: String): FormsData? {
        return local.getView(viewName)
    }

    /**
     * Same lookup as getView; both return the stored view object.
     */
    override fun getData(viewName: String): FormsData? {
        return local.getView(viewName)
    }

    /**
     * Builds a typed copy of a view. criteria, formName, updatedAt and viewName are copied, and
     * each stored JSON record is decoded by Gson into classo in order. Locale, emitter and
     * withParent are not copied, and a record that does not parse makes Gson throw out of this
     * call.
     */
    override fun <T> getTypeData(viewName: String, classo: Class<T>): TypeFormsData<T>? {
        val forms = getData(viewName)
        return if (forms == null) null
        else {
            val typeData = TypeFormsData<T>()
            typeData.criteria = forms.criteria
            typeData.formName = forms.formName
            typeData.updatedAt = forms.updatedAt
            typeData.viewName = forms.viewName

            val listData = ArrayList<T>()
            val gson = Gson()


            for (j in forms.data) {
                listData.add(gson.fromJson(j, classo))
            }

            typeData.data.addAll(listData)
            typeData
        }
    }

    /**
     * Media records are created with isForData false, so a no-network failure is not queued.
     */
    override fun createRecordForMedia(
        queryName: String,
        formName: String,
        fields: String
    ): LiveData<Any?> {
        return this.createRecord(queryName, formName, fields, false)
    }

    override fun createRecordForMedia(
        queryName: String,
        formName: String,
        fields: List<Any?>
    ): LiveData<Any?> {
        return this.createRecord(queryName, formName, gson.toJson(fields), false)
    }

    override fun createRecordForMedia(
        queryName: String,
        formName: String,
        fields: Any?
    ): LiveData<Any?> {
        // Wraps the single object in a one-element list, as the plain createRecord does.
        return this.createRecordForMedia(queryName, formName, listOf(fields))
    }

    /**
     * Uploads file into fieldName of a record and reports true for a success status and false for
     * any other.
     */
    override fun uploadMedia(
        formName: String,
        recordId: String,
        fieldName: String,
        file: File
    ): LiveData<Boolean> {
        val data = MediatorLiveData<Boolean>()
        formsScope.launch(Dispatchers.Main) {
            val result = repo.uploadMedia(
                formName,
                fieldName,
                recordId,
                file
            )
            data.addSource(result) {
                // The source is removed at its first emission, so only the first status of the
                // upload is turned into the Boolean.
                data.removeSource(result)
                when (it.status) {
                    Status.SUCCESS -> {
                        data.postValue(true)
                    }
                    else -> {
                        data.postValue(false)
                    }
                }
            }
        }
        return data
    }

    /**
     * On success all stored views are refreshed so they pick up the change. In both branches the
     * resource's data is posted unchanged, and the source stays attached, so every emission is
     * forwarded.
     */
    override fun incrementField(
        formName: String,
        recordId: String,
        fieldName: String,
        emiter: String?
    ): LiveData<IncrementResponse> {
        val data = MediatorLiveData<IncrementResponse>()
        formsScope.launch(Dispatchers.Main) {
            val result = repo.increment(
                formName,
                recordId,
                fieldName,
                emiter
            )
            data.addSource(result) {
                when (it.status) {
                    Status.SUCCESS -> {
                        this@FormsProcess.refreshAllView()
                        data.postValue(it.data)
                    }
                    else -> {
                        data.postValue(it.data)
                    }
                }
            }
        }
        return data
    }

    /**
     * Same flow as incrementField, with repo.decrement and a DecrementResponse.
     */
    override fun decrementField(
        formName: String,
        recordId: String,
        fieldName: String,
        emiter: String?
    ): LiveData<DecrementResponse> {
        val data = MediatorLiveData<DecrementResponse>()
        formsScope.launch(Dispatchers.Main) {
            val result = repo.decrement(
                formName,
                recordId,
                fieldName,
                emiter
            )
            data.addSource(result) {
                when (it.status) {
                    Status.SUCCESS -> {
                        this@FormsProcess.refreshAllView()
                        data.postValue(it.data)
                    }
                    else -> {
                        data.postValue(it.data)
                    }
                }
            }
        }
        return data
    }

    /**
     * One pass over the offline queue. Entries without a formName are dropped with QUERY_DELETED,
     * and CREATE and UPDATE entries with usable payloads are batched into one bulk request.
     * REFRESH entries are replayed one by one after the bulk call, while MEDIA and unknown types
     * stay in the queue. Entries that have reached the failure threshold are then cleaned.
     */
    private suspend fun proceedQueue() {
        Log.d(false, TAG, "proceedQueue")
        // Checked before locking, so a round that finds another pass or addition running waits for
        // the next 10-second turn instead of blocking.
        if (isQueuing) return
        // The early return inside withLock leaves proceedQueue, and withLock still releases the
        // mutex on the way out.
        this.mutex.withLock {
            Log.d(false, TAG, "proceed")
            isQueuing = true
            updatedAt = Date()
            val data = arrayListOf<BulkRequest>()
            val queuedKey = arrayListOf<String>()
            val queuedIds = arrayListOf<String>()
            val queuedRefresh = arrayListOf<QueueData>()
            val queue = local.getQueue()
            if (queue.isEmpty()) {
                isQueuing = false
                return
            }

            Log.d(false, TAG, "queue : ${queue.size}")
            queue.forEach {
                val formName = it.formName
                val queryName = it.queryName
                if (formName == null) {
                    local.removeFromQueue(it.id)
                    if (queryName != null) {
                        notify(queryName, Events.QUERY_DELETED)
                    }
                } else {
                    // Example: a CREATE with fields [{"a":1}] is sent, while one whose fields are
                    // blank or read "undefined" in any case, such as "Undefined", is removed
                    // without being sent; UPDATE applies the same rule to data.
                    val isOkForSend = when (it.type) {
                        QueryType.CREATE.value -> {
                            if (it.fields?.isNotBlank() == true) {
                                if (it.fields?.lowercase(Locale.getDefault()) != "undefined") {
                                    true
                                } else {
                                    local.removeFromQueue(it.id)
                                    false
                                }
                            } else {
                                local.removeFromQueue(it.id)
                                false
                            }
                        }
                        QueryType.UPDATE.value -> {
                            if (it.data?.isNotBlank() != true || it.data?.lowercase(Locale.getDefault()) == "undefined") {
                                local.removeFromQueue(it.id)
                                false
                            } else {
                                true
                            }
                        }
                        // REFRESH entries are set aside for the standard route below instead of
                        // the bulk request.
                        QueryType.REFRESH.value -> {
                            queuedRefresh.add(it)
                            false
                        }
                        QueryType.MEDIA.value -> {
                            //TODO gérer le cas du media
                            false
                        }
                        else -> false
                    }


                    if (isOkForSend) {
                        val bulkData = BulkRequest()

                        bulkData.type = when (it.type) {
                            QueryType.CREATE.value -> "add"
                            else -> "update"
                        }
                        bulkData.formName = formName
                        if (it.type == QueryType.CREATE.value) {
                            // The stored JSON strings are parsed back into generic Gson objects,
                            // so the bulk request carries them as structures rather than as quoted
                            // text.
                            bulkData.fields = parseForForms(it.fields)
                        } else {
                            bulkData.criteria = parseForForms(it.criteria)
                            bulkData.data = parseForForms(it.data)
                        }
                        if (queryName != null) {
                            // Only names that are present are collected, so the success event can
                            // list fewer names than the operations sent.
                            queuedKey.add(queryName)
                        }
                        data.add(bulkData)
                        queuedIds.add(it.id)
                    }
                }
            }
            Log.d(false, TAG, "operations = ${data.size}")
            //Call Bulk Route
            if (data.isNotEmpty()) {
                val result = repo.bulk(
                    data,
                    this@FormsProcess.proceedQueueResultEvents()
                )
                // On success, all CREATE and UPDATE entries are cleared, not only the ids in
                // queuedIds, and the bulk response data goes with the QUERY_SUCCESS event.
                when (result.status) {
                    Status.SUCCESS -> {
                        Log.d(false, TAG, "is Send")
                        local.clearQueue(QueryType.CREATE)
                        local.clearQueue(QueryType.UPDATE)
                        notify(queuedKey, Events.QUERY_SUCCESS, result.data)
                    }
                    else -> {
                        Log.d(false, TAG, "is not Send")
                        // A NoNetWorkException leaves the counters unchanged, so time offline does
                        // not use up an entry's tries; any other failure counts one try for every
                        // entry that was sent.
                        if (result.throwable !is NoNetWorkException) {
                            queuedIds.forEach { id ->
                                local.increaseTestCounter(id)

                            }
                        }
                    }
                }
            }
            //Call Standard Route
            Log.d(false, TAG, "refresh = ${queuedRefresh.size}")
            for (refresh in queuedRefresh) {
                // The queryName of a REFRESH entry is the view name that processFind passed to
                // addToQueue.
                val view = if (refresh.queryName != null && refresh.queryName!!.isNotBlank()) {
                    local.getView(refresh.queryName!!)
                } else {
                    null
                }

                val formName = view?.formName

                // An entry whose view is gone or has no form name is dropped instead of retried.
                if (view == null || formName == null || formName.isBlank() || refresh.type != QueryType.REFRESH.value) {
                    local.removeFromQueue(refresh.id)
                } else {
                    // Locale is passed as null and withParent is omitted, unlike find in
                    // refreshView. Only the view's updatedAt changes from the result; its records
                    // stay as stored.
                    val result = repo.findD(
                        formName,
                        view.criteria,
                        null,
                        view.emitter,
                        this@FormsProcess.proceedQueueRefreshEvents()
                    )
                    when (result.status) {
                        Status.SUCCESS -> {
                            Log.d(false, TAG, "refresh is Send")
                            local.removeFromQueue(refresh.id)
                            if (result.data?.responseTimestamp != null) {
                                view.updatedAt = result.data?.responseTimestamp
                                local.createOrRefreshView(view)
                            }
                        }
                        else -> {
                            Log.d(false, TAG, "refresh is not Send")
                            // Counts a failed try for this entry whatever the cause, including no
                            // network, unlike the bulk path.
                            local.increaseTestCounter(refresh.id)

                        }
                    }
                }
            }

            //clean the queue entries according to their test counter (threshold 3)
            local.cleanQueueWithTestCounter(3, this@FormsProcess.proceedQueueCleaner())
            Log.d(false, TAG, "finish proceedQueue")

            this.isQueuing = false
        }
    }

    /**
     * Posts one FormNotifysMessage through EventManager carrying all query names, the event's
     * value and optional data, so listeners get a single event per batch.
     */
    internal fun notify(queryNames: List<String>, eventType: Events, data: Any? = null) {
        Log.d(
            false,
            TAG,
            "notifys : queryNames : ${queryNames.size} , eventType : $eventType"
        )
        EventManager.postEvent(FormNotifysMessage(queryNames, eventType.value, data))
    }

    /**
     * Wraps one name in a list and posts it without data.
     */
    internal fun notify(queryName: String, eventType: Events) {
        Log.d(
            false,
            TAG,
            "notify : queryNames : $queryName , eventType : $eventType"
        )
        val list = arrayListOf<String>()
        list.add(queryName)
        this.notify(list, eventType)
    }

    /**
     * Stores one queue entry under the mutex and sends QUERY_DELAYED for it. A REFRESH is skipped,
     * with no event, when queueDataExist reports one for the same name, while other types are
     * always added. The id is the name plus the epoch milliseconds, for example list-1000 for
     * query list at time 1000.
     */
    private suspend fun addToQueue(
        type: QueryType,
        queryName: String,
        formName: String? = null,
        fieldName: String? = null,
        recordId: String? = null,
        criteria: String? = null,
        data: String? = null,
        fields: String? = null
    ) {
        this.mutex.withLock {
            // Set while the lock is held, so a queue pass that starts now skips its round instead
            // of waiting.
            this.isQueuing = true
            Log.d(false, TAG, "addToQueue : queryNames : $queryName , type : $type")
            if (!(type == QueryType.REFRESH && local.queueDataExist(type, queryName))) {
                val queueData = QueueData()
                queueData.id = queryName + "-" + Date().time
                queueData.queryName = queryName
                queueData.type = type.value
                queueData.formName = formName
                queueData.criteria = criteria
                queueData.data = data
                queueData.fields = fields
                local.addQueueData(queueData)
                this.notify(queryName, Events.QUERY_DELAYED)

            }
            this.isQueuing = false
        }
    }


    /**
     * Gson decodes into maps, lists, strings, booleans and doubles, so a stored 1 comes back as
     * 1.0; null input gives null.
     */
    private fun parseForForms(value: String?): Any? {
        return if (value != null)
            this.gson.fromJson(
                value,
                Any::class.java
            )
        else null
    }


    /**
     * Keeps null as null instead of Gson's text null, so an absent criteria stays absent
     * downstream.
     */
    private fun parseToJson(value: Any?): String? {
        return if (value != null)
            gson.toJson(value)
        else null
    }

    /**
     * Observes with the process lifecycle, which is active while the app is in the foreground, and
     * removes the observer at the first value. LiveData.observe must be called on the main thread,
     * which the Main coroutine in refreshAllView provides.
     */
    private fun observeUntilFirstValue(live: LiveData<Boolean>) {
        live.observe(ProcessLifecycleOwner.get(), object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                live.removeObserver(this)
            }
        })
    }
}
