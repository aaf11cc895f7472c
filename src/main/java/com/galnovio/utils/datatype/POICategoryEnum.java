/*
 * Enumerates point-of-interest category codes, each equal to its constant name, with a
 * string-to-constant lookup.
 */
package com.galnovio.utils.datatype;

public enum POICategoryEnum {
    GOOGLE_MAPS("GOOGLE_MAPS"),
    PELLATRO("PELLATRO");

    private String value;

    POICategoryEnum(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    /**
     * Exact match only; unknown codes and null both throw IllegalArgumentException.
     */
    public static POICategoryEnum fromValue(String value) {
        for (POICategoryEnum poice : POICategoryEnum.values()) {
            if (poice.value.equals(value)) {
                return poice;
            }
        }
        throw new IllegalArgumentException("Invalid value: " + value);
    }
}
