/*
 * Passes each query name and event straight to FormsProcess.notify, with no filtering or change.
 */
package io.galnovio.ds.forms

import io.galnovio.domain.forms.Events

internal class ProceedQueueNotifier internal constructor(private val process: FormsProcess) : Function2<String,Events,Unit>{
    override fun invoke(query: String, event: Events) {
        process.notify(query,event)
    }
}
