/*
 * Network states that ConnectivityService posts as EventBus events.
 */
package com.galnovio.app.utils.network

enum class NetworkState {
    CONNECTED, NOT_CONNECTED, UNDEF
}
