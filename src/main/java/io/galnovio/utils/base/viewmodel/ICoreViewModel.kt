/*
 * A contract for registering a view as observer, scoped to an application id.
 */
package io.galnovio.utils.base.viewmodel

interface ICoreViewModel<T>{

    fun addObserver(view: T, appId: Long)
}
