/*
 * Extension function that turns a Resources into a WSResources by copying mandatory, type and id.
 */
@file:JvmName("WSResourcesKt")

package io.galnovio.ds.planner.v3.ws.request

import io.galnovio.ds.planner.common.Resources

fun Resources.toWSResource(): WSResources {
    return WSResources(mandatory, type, id)
}
