/*
 * Request carrying external tokens; the network can be set only through setFromNetwork, which
 * stores the enum's value string rather than the enum itself.
 */
package io.galnovio.dataprovider.common.request

import io.galnovio.domain.enums.FromNetworkEnum

class ExternalSubscriptionRequest : GalnovioBaseRequest() {

    var externalToken: String? = null
    var externalSecretToken: String? = null
    private var fromNetwork: String? = null

    fun setFromNetwork(fromNetwork: FromNetworkEnum) {
        this.fromNetwork = fromNetwork.value
    }
}
