/*
 * Fragment base implementing BaseView, active exactly while the fragment is added.
 */
package io.galnovio.core.base

import io.galnovio.utils.base.BaseView

/**
 * Fragment de base
 */

abstract class BaseViewModelFragment<T> : BaseFragment(), BaseView<T> {


    override val isActive: Boolean
        get() = isAdded

}
