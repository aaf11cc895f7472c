/*
 * Open, empty base class that request types can extend.
 */
package io.galnovio.ds.planner.v2.ws.request

internal open class RequestBase
