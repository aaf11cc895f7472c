/*
 * A contract for registering a view as observer, with no application id.
 */
package io.galnovio.utils.base.viewmodel

interface IViewModel<T>{

    fun addObserver(view: T)

}
