package io.galnovio.utils

import io.galnovio.utils.debug.IDebug

/**
 * The app's debug switches, all off until [initWith] copies a configuration in.
 */
object Debug : IDebug by IDebug.builder() {

    fun initWith(confDebug: IDebug) {
        IDebug::class.java.methods.filter { it.name.startsWith("set") }.forEach {
            val getter = IDebug::class.java.getMethod("get" + it.name.removePrefix("set"))
            it.invoke(this, getter.invoke(confDebug))
        }
    }
}
