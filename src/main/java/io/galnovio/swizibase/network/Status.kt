/*
 * The three states a Resource can report through its status field.
 */
package io.galnovio.swizibase.network

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
