/*
 * Returns the first resource, in list order, whose id contains idUser's decimal digits anywhere,
 * or null if none does.
 */
@file:JvmName("SlotKt")

package io.galnovio.ds.planner.common

fun Slot.getMe(idUser: Long): Resources? {
    resources.forEach {
        if (it.id.contains(idUser.toString())) {
            return it
        }
    }

    return null
}
