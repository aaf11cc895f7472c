/*
 * Starts a find through the process's repo and passes its first response to processFind on the
 * main thread. A FormsData view is built from the same arguments, so processFind gets the request
 * details along with the response.
 */
package io.galnovio.ds.forms

import androidx.lifecycle.MediatorLiveData
import io.galnovio.domain.forms.FormsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CreateViewFindCoroutine internal constructor(
    private val process: FormsProcess,
    private val viewName:String,
    private val formName: String,
    private val criteria:String?,
    private val emitter:String?,
    private val withParent:Boolean?,
    private val locale:String?,
    private val liveData:MediatorLiveData<Boolean>
) {


    suspend fun run(){
        val view = FormsData().also{
            it.viewName = viewName
            it.formName = formName
            it.criteria = criteria
            it.emitter = emitter
            // A null withParent is stored as false in the view, but the raw nullable value is what
            // goes to find.
            it.withParent = withParent?:false
            it.locale = locale
        }
        // The trailing lambda passes repo events on to process.notify, the same forwarding the
        // notifier classes perform.
        val find= process.repo.find(formName,criteria, locale,emitter,withParent){ name,event -> process.notify(name,event)}
        // Stop observing once a result arrives, then process it on the main thread
        liveData.addSource(find){ response ->
            process.formsScope.launch(Dispatchers.Main) {
                liveData.removeSource(find)
                process.processFind(viewName, response, view, liveData)
            }
        }
    }
}
