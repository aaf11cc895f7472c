/*
 * Adapts a subclass's fetch, process and store steps to a NetworkBoundResource whose remote and
 * stored types are both ResultType. On a successful call the response is processed and stored,
 * then the store is read again. On failure onFetchFailed runs and the error is passed on. build
 * forwards readLocal to the inner resource, and asLiveData exposes its results.
 */
package io.galnovio.dataprovider.app.core

import androidx.lifecycle.LiveData
import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log

/**
 * A bound resource whose remote answer comes from createCallAsync and is processed before it is
 * stored, then handed on as the store holds it (as it came where the store holds nothing);
 * onFetchFailed is told when that call fails.
 */
abstract class BoundResourceService2<ResultType, RequestType> {

    abstract fun onFetchFailed()

    abstract suspend fun storeCallResultOnDb(item: ResultType)

    abstract fun shouldFetch(dbData: ResultType?): Boolean

    abstract suspend fun loadFromDb(): ResultType?

    abstract suspend fun createCallAsync(): Resource<RequestType>

    abstract fun processResponse(response: RequestType): ResultType

    private val resource = object : NetworkBoundResource<ResultType, ResultType>() {
        override fun shouldFetch(data: ResultType?) = this@BoundResourceService2.shouldFetch(data)

        override suspend fun loadFromDb() = this@BoundResourceService2.loadFromDb()

        override suspend fun loadFromRemote(): Resource<ResultType> {
            val response = createCallAsync()
            if (response.status == Status.SUCCESS) {
                // The cast is unchecked; a success with null data reaches processResponse as null.
                val result = processResponse(response.data as RequestType)
                storeCallResultOnDb(result)
                // Reads the store again so callers see what it holds; if loadFromDb still gives
                // null, the freshly processed result is returned instead.
                return Resource.success(loadFromDb() ?: result)
            }
            onFetchFailed()
            // Keeps the message, throwable and error code, uses "error" when the message is null,
            // and carries no data.
            return Resource.error(response.message ?: "error", response.throwable, null, response.errorCode)
        }

        // Storing already happened in loadFromRemote, so the inner save step does nothing and the
        // inner processResponse returns its input unchanged.
        override suspend fun saveCallResults(items: ResultType) {}

        override fun processResponse(response: ResultType) = response
    }

    suspend fun build(readLocal: Boolean = true): BoundResourceService2<ResultType, RequestType> {
        resource.build(readLocal)
        return this
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = resource.asLiveData()

    fun sendMsgFetchFailed() {
        Log.e(LOG_TAG, "fetch failed")
    }

    companion object {
        private val LOG_TAG = BoundResourceService2::class.java.simpleName
    }
}
