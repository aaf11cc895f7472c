/*
 * Holds one label string, taken from the custom label passed to the constructor.
 */
package io.pellatro.mapwizesdk.api;

class LabelHolder {

    private String label;

    LabelHolder(boolean showTextOnly, String customLabel, String translation) {
        label = customLabel;
    }

    String getLabel() {
        return label;
    }

}
