package io.galnovio.domain.forms

/**
 * Events of a form query, sent to the plugins by value.
 */
enum class Events(val value: Int) {
    QUERY_SUCCESS(0),
    QUERY_DELAYED(1),
    QUERY_DELETED(2),
    FETCH_STARTED(3),
    FETCH_STOPPED(4)
}
