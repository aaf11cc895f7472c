package io.galnovio.ds.resources.utils

import io.galnovio.domain.app.datasource.ResourceDS

/**
 * Unique key of a [ResourceDS] is an ID concatenate with api key and secret key of the resources DS.
 */
internal fun ResourceDS.getUniqueKey(): String {
    // Id, api key and secret key joined with underscores, so changing any of the three gives a
    // different key.
    return "${this.id}_${this.apiKey}_${this.secretKey}"
}
