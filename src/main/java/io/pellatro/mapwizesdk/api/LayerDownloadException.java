/*
 * Checked exception with no message, cause or fields of its own.
 */
package io.pellatro.mapwizesdk.api;

public class LayerDownloadException extends Exception {
}
