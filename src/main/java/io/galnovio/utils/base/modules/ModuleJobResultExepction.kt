/*
 * Extends Throwable directly, so catching Exception will not catch it.
 */
package io.galnovio.utils.base.modules

class ModuleJobResultExepction(message: String) : Throwable(message)
