/*
 * Numbers social networks with integer codes 0 to 4 and maps a code back to its constant.
 */
package com.galnovio.utils.datatype;

public enum SocialTypeEnum {
    FACEBOOK(0),
    TWITTER(1),
    INSTAGRAM(2),
    LINKEDIN(3),
    VIADEO(4);

    private int value;

    SocialTypeEnum(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Matches by int code; any value outside 0 to 4, such as 5 or -1, throws
     * IllegalArgumentException.
     */
    public static SocialTypeEnum fromValue(int value) {
        for (SocialTypeEnum ste : SocialTypeEnum.values()) {
            if (ste.value == value) {
                return ste;
            }
        }
        throw new IllegalArgumentException("Invalid value: " + value);
    }
}
