/*
 * Event naming a list of queries with an integer event type and optional data, all printed by
 * toString.
 */
package io.galnovio.utils.event.message

class FormNotifysMessage(val queryNames:List<String>, val eventType: Int, val data:Any? = null) : EventProcess() {

    override fun  toString() : String {
        return "FormNotifysMessage(queryNames=$queryNames, eventType=$eventType, data=$data)"
    }
}
