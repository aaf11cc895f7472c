package io.galnovio.planner.ws.response

/**
 * Use when Call Web Service and the response is empty (code returning only)
 */
class EmptyResponse {
}
