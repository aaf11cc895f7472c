/*
 * Names four sync states for a check-in kept locally.
 */
package io.galnovio.planner.data.utils

enum class LocalCheckinState {
    NOT_SYNC,
    SENDING,
    SYNC,
    SYNC_KO
}
