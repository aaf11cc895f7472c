/*
 * Empty open base class that several request classes here extend; it adds no members.
 */
package io.galnovio.ds.planner.v3.ws.request

open class BaseReq {

}
