/*
 * Checks the decision flow of NetworkBoundResource with an in-memory Store. Its shouldFetch comes
 * from a lambda, its local value is a field that saveCallResults overwrites, and its remote answer
 * is fixed for each test and counted. run builds the resource in a blocking coroutine, turns the
 * main looper so the LiveData receives its value, and returns that value.
 */
package io.galnovio.swizibase.network

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkBoundResourceTest {

    /** A store of one value and a remote whose answer the test sets. */
    private class Store(var local: String?, val remote: Resource<String>, val fetch: (String?) -> Boolean) :
        NetworkBoundResource<String, String>() {
        /**
         * Lets a test prove that the remote was never asked.
         */
        var remoteCalls = 0
        override fun shouldFetch(data: String?) = fetch(data)
        override suspend fun loadFromDb() = local
        override suspend fun loadFromRemote(): Resource<String> = remote.also { remoteCalls++ }
        override suspend fun saveCallResults(items: String) {
            local = items
        }
        /**
         * The prefix shows in the results that the answer went through processResponse before it
         * was saved and handed on.
         */
        override fun processResponse(response: String) = "processed $response"
    }

    private fun Store.run(readLocal: Boolean = true): Resource<String> {
        val live = runBlocking { build(readLocal) }.asLiveData()
        // The LiveData's value reaches it through the main looper, so idling the looper delivers
        // it before value is read.
        ShadowLooper.idleMainLooper()
        return live.value!!
    }

    @Test
    fun storedValueIsServedWithoutAskingTheRemote() {
        // Fetching happens only when nothing is stored, so with "cached" stored the remote must
        // not be asked.
        val store = Store("cached", Resource.success("new"), fetch = { it == null })
        val result = store.run()
        assertEquals(Status.SUCCESS, result.status)
        assertEquals("cached", result.data)
        assertEquals(0, store.remoteCalls)
    }

    @Test
    fun remoteAnswerIsProcessedSavedAndHandedOn() {
        val store = Store("cached", Resource.success("new"), fetch = { true })
        val result = store.run()
        assertEquals(Status.SUCCESS, result.status)
        assertEquals("processed new", result.data)
        assertEquals("processed new", store.local)
    }

    @Test
    fun failedRemoteGivesAnErrorWithTheStoredValue() {
        // The assertions expect the error to carry the stored value and its code, and local to
        // stay unchanged.
        val store = Store("cached", Resource.error("offline", errorCode = 503), fetch = { true })
        val result = store.run()
        assertEquals(Status.ERROR, result.status)
        assertEquals("cached", result.data)
        assertEquals(503, result.errorCode)
        assertEquals("cached", store.local)
    }

    @Test
    fun withoutReadingLocalTheStoreIsSkipped() {
        var seen: String? = "not called"
        // seen starts non-null, so assertNull proves that shouldFetch was called and received null
        // in place of the stored value.
        val store = Store("cached", Resource.error("offline"), fetch = { seen = it; true })
        val result = store.run(readLocal = false)
        assertNull(seen)
        assertNull(result.data)
    }
}
