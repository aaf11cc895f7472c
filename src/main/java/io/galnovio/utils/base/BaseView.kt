/*
 * A LifecycleOwner that exposes its view model and an active flag.
 */
package io.galnovio.utils.base

import androidx.lifecycle.LifecycleOwner

interface BaseView<T> : LifecycleOwner {

    val viewModel : T
    val isActive : Boolean
}
