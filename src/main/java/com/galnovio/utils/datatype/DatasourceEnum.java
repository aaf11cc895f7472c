/*
 * Enumerates datasource kinds by string code; unlike the other enums here, fromValue reports an
 * unknown code through Log.e and returns null instead of throwing.
 */
package com.galnovio.utils.datatype;

import io.galnovio.utils.Log;

public enum DatasourceEnum {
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
    FORM("FORM");

    private final String value;

    private DatasourceEnum(String v){
        value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Callers must null-check the result; e.g. fromValue("poi") logs "type inconnu:poi" and
     * returns null, because matching is case-sensitive.
     */
    public static DatasourceEnum fromValue(String v) {
        for (DatasourceEnum c : DatasourceEnum.values()) {
            if (c.value.equals(v))
                return c;
        }
        Log.e("DatasourceEnum", "type inconnu:"+v);
        return null;
    }
}
