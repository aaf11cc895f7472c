/*
 * Stand-in for the Material Color Picker dialog library (com.pes.materialcolorpicker), which no
 * registry serves: the callback told of the colour chosen.
 */
package com.pes.androidmaterialcolorpickerdialog;

public interface ColorPickerCallback {
    void onColorChosen(int color);
}
