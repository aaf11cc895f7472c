/*
 * A GalnovioActivity base that implements BaseView<T> and whose isActive getter always returns
 * true.
 */
package io.galnovio.utils.base.viewmodel

import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.GalnovioActivity

abstract class GalnovioViewModelActivity<T> : GalnovioActivity(), BaseView<T> {
    override val isActive: Boolean
        get() = true
}
