/*
 * Enumerates categories of data description, ALL among them, each carrying a string code equal to
 * its constant name.
 */
package com.galnovio.utils.datatype;

public enum DataDescrEnum {
    ALL("ALL"),
    STYLES("STYLES"),
    DATASOURCES("DATASOURCES"),
    STRUCTURES("STRUCTURES"),
    SECTIONS("SECTIONS"),
    TOKEN("TOKEN"),
    POPUPS("POPUPS"),
    BEACONS("BEACONS");

    private final String value;

    private DataDescrEnum(String v){
        value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Codes are compared exactly, so "styles" or null finds no match and the loop ends in an
     * IllegalArgumentException rather than a null result.
     */
    public static DataDescrEnum fromValue(String v) {
        for (DataDescrEnum c : DataDescrEnum.values())
            if (c.value.equals(v))
                return c;
        throw new IllegalArgumentException("Invalid value: " + v);
    }
}
