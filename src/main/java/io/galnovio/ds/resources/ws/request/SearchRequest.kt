/*
 * Mutable search request with optional location; operator defaults to AND, locale to
 * LocaleManager.defautLocal per instance.
 */
package io.galnovio.ds.resources.ws.request

import io.galnovio.utils.LocaleManager

class SearchRequest: BaseResourcesReq() {
    var location: ResLocation? = null
    var elements: List<ElementRequest> = emptyList()
    var locale: String? = LocaleManager.defautLocal
    var operator: String = "AND"
    var returnedFields: MutableList<String> = mutableListOf()
}
