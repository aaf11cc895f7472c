/*
 * Displays tagged log messages under a given config and can clear them.
 */
package io.galnovio.utils.base

import io.galnovio.utils.config.IConfig

interface ILogCollector {

    fun showLog(config: IConfig, tag: String, message: String)
    fun clearLog()
}
