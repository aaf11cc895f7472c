package io.galnovio.swizibase.network

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A value kept in a local store and refreshed from a remote: the stored value is read, the remote
 * is asked when shouldFetch says so, and its answer, turned by processResponse into the stored
 * form, is saved and handed on.
 * The LiveData goes from LOADING (with the stored value, if any, while the remote is asked) to
 * SUCCESS or ERROR (with the stored value).
 */
abstract class NetworkBoundResource<ResultType, RequestType> {

    private val result = MutableLiveData<Resource<ResultType>>()

    abstract fun shouldFetch(data: ResultType?): Boolean

    abstract suspend fun loadFromDb(): ResultType?

    abstract suspend fun loadFromRemote(): Resource<RequestType>

    abstract suspend fun saveCallResults(items: ResultType)

    abstract fun processResponse(response: RequestType): ResultType?

    /**
     * Starts the work as a child of the caller's coroutine and returns at once; with readLocal
     * false the local store is not read first.
     */
    suspend fun build(readLocal: Boolean = true): NetworkBoundResource<ResultType, RequestType> {
        setValue(Resource.loading(null))
        CoroutineScope(coroutineContext).launch { run(readLocal) }
        return this
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    private suspend fun run(readLocal: Boolean) {
        var dbData: ResultType? = null
        try {
            if (readLocal) dbData = loadFromDb()
            if (!shouldFetch(dbData)) {
                setValue(Resource.success(dbData))
                return
            }
            if (dbData != null) setValue(Resource.loading(dbData))
            val response = loadFromRemote()
            val data = response.data
            when {
                response.status != Status.SUCCESS ->
                    setValue(Resource.error(response.message ?: "error", response.throwable, dbData, response.errorCode))
                data == null -> setValue(Resource.success(null))
                else -> {
                    val result = processResponse(data)
                    if (result != null) saveCallResults(result)
                    setValue(Resource.success(result))
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            setValue(Resource.error(e.message ?: e.toString(), e, dbData))
        }
    }

    private fun setValue(value: Resource<ResultType>) {
        if (Looper.myLooper() == Looper.getMainLooper()) result.value = value else result.postValue(value)
    }
}
