/*
 * Response that carries only a success flag, which is false until set.
 */
package io.galnovio.safety.repository.network.response

class EmptyResponse {
    var success: Boolean = false
}
