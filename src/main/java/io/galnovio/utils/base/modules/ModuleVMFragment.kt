/*
 * Module fragment base whose view counts as active only while the fragment is added.
 */
package io.galnovio.utils.base.modules

import io.galnovio.utils.base.BaseView

abstract class ModuleVMFragment<T> : ModuleBaseFragment(), BaseView<T> {
    override val isActive: Boolean
        get() {
            return isAdded
        }
}
