package io.galnovio.utils.liveData

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for
 * Snackbar messages.
 */
class SnackbarMessage : SingleLiveData<Int>() {

    fun observe(owner: LifecycleOwner, observer: SnackbarObserver) {
        // Null values, such as those sent by call(), are dropped, so onNewMessage only ever gets a
        // real resource id.
        super.observe(owner, Observer { t ->
            if (t == null) {
                return@Observer
            }
            observer.onNewMessage(t)
        })
    }

    /**
     * Receives only new string resource ids, once each, while the owner is active.
     */
    fun interface SnackbarObserver {

        /**
         * Called when there is a new message to be shown.
         *
         * @param snackbarMessageResourceId The new message, non-null.
         */
        fun onNewMessage(@StringRes snackbarMessageResourceId: Int)
    }
}
