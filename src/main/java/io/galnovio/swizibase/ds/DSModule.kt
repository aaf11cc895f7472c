package io.galnovio.swizibase.ds

import android.content.Context
import io.galnovio.utils.config.IConfig

/**
 * A data-server connector; DSModuleManager finds the implementations through ServiceLoader and
 * hands each the configurations of its type.
 */
abstract class DSModule {

    abstract fun getType(): String

    abstract fun start(ctx: Context, appConfig: IConfig)

    abstract fun stop()

    abstract fun reload()

    abstract fun loadConfig(aConfig: DSConfig)

    abstract fun clean(aConfig: DSConfig)

    abstract fun cleanAll()
}
