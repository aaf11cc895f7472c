/*
 * Four choices of data source: local, network, or combinations of both.
 */
package io.galnovio.dataprovider.common

enum class DataSource {
    LOCAL, NETWORK, NETWORK_OR_LOCAL, LOCAL_AND_NETWORK
}
