/*
 * Holds a job's outputs; getPicture returns null data when nothing came back.
 */
package io.galnovio.utils.base.modules

data class ModuleJobResult<T>(val data: List<T>? = null)
