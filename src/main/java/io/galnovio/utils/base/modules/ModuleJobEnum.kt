/*
 * Fixed set of four job kinds: PICTURE and three GPS variants.
 */
package io.galnovio.utils.base.modules

enum class ModuleJobEnum {
    PICTURE,
    GPS,
    GPS_INDOOR,
    GPS_OUTDOOR
}
