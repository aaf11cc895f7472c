/*
 * Notification event as a data class, so equals, hashCode and copy cover the constructor fields
 * but not the inherited processId.
 */
package io.galnovio.utils.event.message

data class ShowNotifMessage(val ms: String, val title:String, val mess:String, val name:String? ="", val icon:Int, val action:String? = "", val channelName:String, val channelId:String, val permissions: ArrayList<String>? = ArrayList()) : EventProcess() {
    companion object {
        const val DEFAULT_ICON = -1
    }
}
