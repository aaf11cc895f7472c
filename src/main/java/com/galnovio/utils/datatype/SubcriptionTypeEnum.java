/*
 * Enumerates subscription access levels by string code, with a final value field and a strict
 * reverse lookup.
 */
package com.galnovio.utils.datatype;

public enum SubcriptionTypeEnum {
    PRIVATE("PRIVATE"),
    MIXED("MIXED"),
    PUBLIC("PUBLIC");

    private final String value;


    SubcriptionTypeEnum(String value) {
        this.value = value;
    }


    public String value() {
        return this.value;
    }


    /**
     * Only exact codes match, so "public" or null throws IllegalArgumentException.
     */
    public static SubcriptionTypeEnum fromValue(String value) {
        for (SubcriptionTypeEnum ste : SubcriptionTypeEnum.values()) {
            if (ste.value.equals(value)) {
                return ste;
            }
        }
        throw new IllegalArgumentException("Invalid value: " + value);
    }
}
