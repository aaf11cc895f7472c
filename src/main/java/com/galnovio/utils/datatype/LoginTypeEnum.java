/*
 * Lists two login styles, each keyed by a string code equal to its constant name; value gives the
 * code.
 */
package com.galnovio.utils.datatype;

public enum LoginTypeEnum {
    FULLSCREEN_CLASSIQUE("FULLSCREEN_CLASSIQUE"),
    POPUP("POPUP");

    private final String value;

    private LoginTypeEnum(String v){
        value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * An unmatched or null code, such as "FULLSCREEN", ends the scan with IllegalArgumentException
     * instead of a default style.
     */
    public static LoginTypeEnum fromValue(String v) {
        for (LoginTypeEnum c : LoginTypeEnum.values()) {
            if (c.value.equals(v))
                return c;
        }
        throw new IllegalArgumentException("Invalid value: " + v);
    }
}
