/*
 * Immutable holder of appId, projectId and an optional notifSmallIcon, which defaults to null.
 */
package io.galnovio.utils.base.modules

class ModuleData(val appId: Long, val projectId: Long, val notifSmallIcon: Int? = null)
