/*
 * A player activity base that implements BaseView<T> and whose isActive getter always returns
 * true.
 */
package io.galnovio.utils.base.viewmodel

import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.GalnovioPlayerActivity

abstract class GalnovioPlayerViewModelActivity<T> : GalnovioPlayerActivity(), BaseView<T> {
    override val isActive: Boolean
        get() = true
}
