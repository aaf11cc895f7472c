/*
 * Request class with no fields or methods of its own.
 */
package com.galnovio.planner.ws.request;

public class RequestBase {
}
