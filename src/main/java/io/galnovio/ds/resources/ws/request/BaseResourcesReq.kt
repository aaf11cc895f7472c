/*
 * Empty open supertype shared by the resource request classes.
 */
package io.galnovio.ds.resources.ws.request

open class BaseResourcesReq
