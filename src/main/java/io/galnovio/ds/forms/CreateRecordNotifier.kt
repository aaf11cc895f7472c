/*
 * Adapts FormsProcess.notify to a two-argument function type, forwarding each name and event
 * unchanged.
 */
package io.galnovio.ds.forms

import io.galnovio.domain.forms.Events

internal class CreateRecordNotifier constructor(private val process: FormsProcess) : Function2<String,Events,Unit>{
    override fun invoke(name: String, event: Events) {
        process.notify(name,event)
    }
}
