/*
 * Datasource kinds as string codes; every value is spelled exactly like its constant name, as with
 * FORM.
 */
package io.galnovio.domain.enums

enum class DatasourceEnum constructor(val value: String) {
    ALL("ALL"),
    POI("POI"),
    PELLATRO("PELLATRO"),
    FILE("FILE"),
    KEY_VALUE("KEY_VALUE"),
    PLANNER("PLANNER"),
    CHECKIN("CHECKIN"),
    CHAT("CHAT"),
    GENERIC("GENERIC"),
    RESOURCE_MANAGER("RESOURCE_MANAGER"),
    FORM("FORM")
}
