/*
 * Priority levels; getPicture passes LOW.value, which is 0, by default.
 */
package io.galnovio.utils.base.modules

enum class ModuleJobLevel(val value: Int) {
    HIGH(99),
    MEDIUM(50),
    LOW(0)
}
