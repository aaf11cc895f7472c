/*
 * Sends the deleted queries as one QUERY_DELETED notification for the whole list; an empty list
 * makes no call to notify.
 */
package io.galnovio.ds.forms

import io.galnovio.domain.forms.Events

internal class ProceedQueueDeletedNotifier constructor(private val process: FormsProcess): Function1<List<String>, Unit> {
    override fun invoke(queries: List<String>) {
        if (queries.isNotEmpty()){
            process.notify(queries, Events.QUERY_DELETED)
        }
    }
}
