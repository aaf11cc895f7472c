/*
 * Lists the network sources, each carrying a string value equal to its constant name.
 */
package io.galnovio.domain.enums

enum class FromNetworkEnum(val value: String) {
    GAMO("GAMO"),
    WS("WS"),
    AZURE_AD("AZURE_AD")
}
