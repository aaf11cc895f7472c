/*
 * Strips a leading "swz_u:" from id and parses the rest, so "swz_u:42" gives 42 and a non-numeric
 * remainder gives null.
 */
@file:JvmName("ResourcesKt")

package io.galnovio.ds.planner.common

fun Resources.getIdUser(): Long? {
    return this.id.removePrefix("swz_u:").toLongOrNull()
}
