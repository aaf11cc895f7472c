/*
 * Groups the steps a FormsProcess uses to pass on remote answers and query events into short
 * factory and suspend functions. Each extension function wraps the process in a notifier or
 * listener. Each suspend function builds a coroutine or task from its arguments and runs it at
 * once, so it can only be called from a coroutine or another suspend function. processRecordMain
 * detaches a request's LiveData from its mediator once the answer has been handled.
 */
package io.galnovio.ds.forms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.galnovio.domain.forms.FormsData
import io.galnovio.ds.forms.ws.response.FindResponse
import io.galnovio.swizibase.network.Resource

/*
 * How a FormsProcess hands its remote answers and events on: each step is one of the small
 * runners and notifiers beside it.
 */

internal fun FormsProcess.refreshViewEvents() = RefreshViewNotifier(this)

/**
 * Each call builds a new listener around the same process, so two calls give two separate objects
 * that share one FormsProcess.
 */
internal fun FormsProcess.updateRecordEvents() = UpdateRecordListener(this)

internal fun FormsProcess.createRecordEvents() = CreateRecordNotifier(this)

internal fun FormsProcess.proceedQueueResultEvents() = ProceedQueueResultNotifier(this)

internal fun FormsProcess.proceedQueueRefreshEvents() = ProceedQueueNotifier(this)

internal fun FormsProcess.proceedQueueCleaner() = ProceedQueueDeletedNotifier(this)

/**
 * Like the three helpers below, this returns whatever run() returns on a freshly built object, so
 * every call makes a new task and nothing of its own is kept between calls.
 */
internal suspend fun createViewTask(
    viewName: String, formName: String, criteria: String?, emitter: String?, withParent: Boolean?, locale: String?,
    process: FormsProcess, data: MediatorLiveData<Boolean>
) = CreateViewFindCoroutine(process, viewName, formName, criteria, emitter, withParent, locale, data).run()

internal suspend fun refreshViewResult(
    data: MediatorLiveData<Boolean>, result: MutableLiveData<Resource<FindResponse>>, process: FormsProcess,
    viewName: String, response: Resource<FindResponse>, view: FormsData
) = RefreshViewProcessCoroutine(data, result, process, viewName, response, view).run()

internal suspend fun updateRecordResult(
    process: FormsProcess, queryName: String, formName: String, criteria: String?, data: String,
    res: MediatorLiveData<Any?>, result: MutableLiveData<Resource<Any>>, response: Resource<Any>
) = UpdateRecordTask(process, queryName, formName, criteria, data, res, result, response).run()

/**
 * isForData is passed to CreateRecordCoroutine unchanged, alongside the fields JSON and the
 * already received response.
 */
internal suspend fun createRecordResult(
    process: FormsProcess, queryName: String, formName: String, fields: String, res: MediatorLiveData<Any?>,
    result: MutableLiveData<Resource<Any>>, isForData: Boolean, response: Resource<Any>
) = CreateRecordCoroutine(process, queryName, formName, fields, res, result, isForData, response).run()

/**
 * The answer has come: the mediator stops listening to the request.
 */
internal fun processRecordMain(res: MediatorLiveData<Any?>, result: LiveData<Resource<Any>>?) {
    // A null result does nothing, so this may be called before any request LiveData has been
    // attached.
    result?.let { res.removeSource(it) }
}
