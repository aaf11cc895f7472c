/*
 * Stand-in for the Material Color Picker dialog library (com.pes.materialcolorpicker), which no
 * registry serves: a dialog with one slider per channel (alpha, red, green, blue), a swatch of the
 * colour and a button that hands the colour to the callback and closes.
 */
package com.pes.androidmaterialcolorpickerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPicker extends Dialog {

    private final int[] channels;
    private final SeekBar[] bars = new SeekBar[4];
    private View swatch;
    private ColorPickerCallback callback;

    public ColorPicker(Activity activity, int alpha, int red, int green, int blue) {
        super(activity);
        channels = new int[]{alpha, red, green, blue};
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(activity);
        layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        for (int i = 0; i < 4; i++) {
            final int channel = i;
            bars[i] = new SeekBar(activity);
            bars[i].setMax(255);
            bars[i].setProgress(channels[i]);
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    channels[channel] = progress;
                    swatch.setBackgroundColor(getColor());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bars[i]);
        }
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (callback != null) {
                callback.onColorChosen(getColor());
            }
            // The dialog closes after every OK press. The library's dialog stays open unless
            // auto-close is enabled, so a callback written for it usually calls dismiss() itself.
            dismiss();
        });
        layout.addView(ok);
        swatch.setBackgroundColor(getColor());
        setContentView(layout);
    }

    public void setCallback(ColorPickerCallback callback) {
        this.callback = callback;
    }

    public int getColor() {
        return Color.argb(channels[0], channels[1], channels[2], channels[3]);
    }
}
