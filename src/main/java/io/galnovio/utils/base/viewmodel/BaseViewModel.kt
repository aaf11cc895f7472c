/*
 * Calls the abstract initViewModel hook from the base ViewModel constructor, so it runs before
 * subclass fields are initialized.
 */
package io.galnovio.utils.base.viewmodel

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {

    private var isInit = false

    init {
        if(!isInit){
            isInit = true
            initViewModel()
        }
    }

    abstract fun initViewModel()

}
