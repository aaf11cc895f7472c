package io.galnovio.utils.liveData

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.galnovio.utils.Log
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages.
 * <p>
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue() or call().
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
open class SingleLiveData<T> : MutableLiveData<T>() {
    /**
     * Set by every setValue and cleared by the first observer that consumes it, so a value already
     * delivered is never replayed on resubscription.
     */
    private val mPending = AtomicBoolean(false)

    /**
     * Adds the specified observer to the observers list within the lifespan of the specified owner.
     * The events are dispatched on the main thread. If LiveData already has data set, it will be
     * delivered to the observer.
     *
     * The observer will only receive events if the owner is in [Lifecycle.State.STARTED]
     * or [Lifecycle.State.RESUMED] state (active).
     *
     * If the owner moves to the [Lifecycle.State.DESTROYED] state, the observer will
     * automatically be removed.
     *
     *
     * When data changes while the owner is not active, it will not receive any updates.
     * If it becomes active again, it will receive the last available data automatically.
     *
     *
     * LiveData keeps a strong reference to the observer and the owner as long as the
     * given LifecycleOwner is not destroyed. When it is destroyed, LiveData removes references to
     * the observer &amp; the owner.
     *
     *
     * If the given owner is already in [Lifecycle.State.DESTROYED] state, LiveData
     * ignores the call.
     *
     *
     * If the given owner, observer tuple is already in the list, the call is ignored.
     * If the observer is already in the list with another owner, LiveData throws an
     * [IllegalArgumentException].
     *
     * @param owner    The LifecycleOwner which controls the observer
     * @param observer The observer that will receive the events
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Only the first active observer to run the compareAndSet receives each value; the others
        // see the flag already cleared.
        if (hasActiveObservers()) {
            Log.w(LOG_TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner) { t ->
            if (mPending.compareAndSet(true, false)) {
                // The flag is cleared before delivery, so a setValue made inside this callback
                // marks a fresh pending value.
                observer.onChanged(t)
            }
        }

    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag must be raised before super.setValue, which dispatches at once to active
        // observers that check it.
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        // Goes through setValue, so it raises the pending flag and delivers null as an event.
        value = null
    }

    companion object {
        private val LOG_TAG = SingleLiveData::class.java.simpleName
    }
}
