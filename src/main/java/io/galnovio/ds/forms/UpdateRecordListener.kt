/*
 * Forwards each (name, event) callback unchanged to FormsProcess.notify.
 */
package io.galnovio.ds.forms

import io.galnovio.domain.forms.Events

internal class UpdateRecordListener(private val process: FormsProcess):((String, Events)-> Unit) {
    override fun invoke(name: String, event: Events) {
        process.notify(name, event)
    }
}
