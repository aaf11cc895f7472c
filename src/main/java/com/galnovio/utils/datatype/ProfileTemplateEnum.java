/*
 * Enumerates profile templates and parses their codes leniently, never throwing.
 */
package com.galnovio.utils.datatype;

public enum ProfileTemplateEnum {
    CLASSIC("CLASSIC"),
    DYNAMIC("DYNAMIC");

    private String value;

    ProfileTemplateEnum(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    /**
     * Case-sensitive, unlike fromValue; null gives false.
     */
    public boolean same(String value) {
        return this.value.equals(value);
    }

    /**
     * Ignores case, so "dynamic" gives DYNAMIC; null or an unknown code such as "FOO" falls back
     * to CLASSIC.
     */
    public static ProfileTemplateEnum fromValue(String value) {
        for (ProfileTemplateEnum pte : ProfileTemplateEnum.values()) {
            if (pte.value.equalsIgnoreCase(value)) {
                return pte;
            }
        }

        return CLASSIC;
    }
}
