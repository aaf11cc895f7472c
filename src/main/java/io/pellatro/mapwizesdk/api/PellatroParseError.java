/*
 * Checked throwable whose string form is always the same fixed parsing-failure text.
 */
package io.pellatro.mapwizesdk.api;

public class PellatroParseError extends Throwable {

    String message;

    @Override
    public String toString() {
        return "Error while parsing, please contact Pellatro";
    }

}
