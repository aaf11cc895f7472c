/*
 * Processing mode for ModuleManager.doJob; getPicture defaults to ALL.
 */
package io.galnovio.utils.base.modules

enum class ModuleJobProcessEnum {
    ALL,
    FIRST
}
