/*
 * Relays a view name and event to FormsProcess.notify without filtering or changing either value.
 */
package io.galnovio.ds.forms

import io.galnovio.domain.forms.Events

internal class RefreshViewNotifier internal constructor(private val process: FormsProcess) : Function2<String, Events, Unit>{
    override fun invoke(name: String, event: Events) {
        process.notify(name,event)
    }
}
