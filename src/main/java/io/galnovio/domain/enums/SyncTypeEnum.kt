/*
 * Lists the synchronization scopes, each carrying a string value equal to its constant name.
 */
package io.galnovio.domain.enums

enum class SyncTypeEnum(val value: String) {
    ALL("ALL"),
    SECTION("SECTION"),
    DATASOURCES("DATASOURCES"),
    TOKEN("TOKEN"),
    STYLES("STYLES"),
    BADGE("BADGE"),
    CLEAN_CACHE("CLEAN_CACHE"),
    STRUCTURES("STRUCTURES"),
}
