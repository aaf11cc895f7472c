/*
 * Optional lesson and chat ids attached to each Slot. The class is open.
 */
package io.galnovio.ds.planner.common

open class Properties {
    var lessonId: String? = null
    var chatId: String? = null
    var chatExternalId: Int? = null
}
