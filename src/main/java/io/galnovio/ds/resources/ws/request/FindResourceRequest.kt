/*
 * Mutable find request built empty and filled by setters; operator defaults to OR where
 * SearchRequest uses AND.
 */
package io.galnovio.ds.resources.ws.request

import io.galnovio.utils.LocaleManager

class FindResourceRequest: BaseResourcesReq() {
    var elements: List<ElementResourceRequest> = emptyList()
    var withChild: Boolean = false
    var withType: Boolean = false
    var locale: String? = LocaleManager.defautLocal
    var operator: String = "OR"
    var returnedFields: MutableList<String> = mutableListOf()
}
