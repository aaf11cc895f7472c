/*
 * Holds the two platform name strings as static fields rather than as an enum.
 */
package com.galnovio.utils.datatype;

public class OSTypeEnum {
    public static String ANDROID = "ANDROID";
    public static String IOS = "IOS";
}
