package com.galnovio.utils.unescape;

/**
 * Java string escapes (\n, \t, \", \\, \u00e9...) of texts that the back office sends escaped.
 */
public class StringEscapeUtils {

    public static String unescapeJava(String str) {
        return org.apache.commons.text.StringEscapeUtils.unescapeJava(str);
    }
}
