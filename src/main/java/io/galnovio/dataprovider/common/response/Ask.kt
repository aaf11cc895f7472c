/*
 * Plain mutable holder for one ask; userId starts at -1 and state starts as PENDING.
 */
package io.galnovio.dataprovider.common.response

class Ask {
    var requester: Boolean = false
    var userId: Long? = -1
    var state: String = "PENDING"
}
