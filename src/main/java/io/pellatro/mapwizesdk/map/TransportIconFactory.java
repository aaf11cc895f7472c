/*
 * Renders an off-screen badge to a Bitmap for a floor-changing connector such as stairs or an
 * elevator. createIconBitmap builds a horizontal LinearLayout with a rounded main-colour
 * background and adds the connector icon. When showDistance is set, it also adds an up or down
 * arrow and a distance label. It then measures, lays out and draws the view into a new bitmap.
 */
package io.pellatro.mapwizesdk.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.pellatro.mapwizesdk.R;

class TransportIconFactory {
    static Bitmap createIconBitmap(Context context, boolean showDistance, Double distance, boolean goingUp, String type) {

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        int radius = 8;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.pellatro_main_color));
        layout.setBackgroundColor(ContextCompat.getColor(context, R.color.pellatro_main_color));
        layout.setBackground(gradientDrawable);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(4,4,4,4);


        ImageView imageView = new ImageView(context);
        // type must be non-null, since a switch on a null String throws. An unknown value leaves
        // the image empty, but the view still takes its 45x50 slot.
        switch (type) {
            case "STAIRS":
                imageView.setImageResource(R.drawable.pellatro_stairs);
                break;
            case "ELEVATOR":
                imageView.setImageResource(R.drawable.pellatro_elevator);
                break;
            case "RAMP":
                imageView.setImageResource(R.drawable.pellatro_ramp);
                break;
            case "ESCALATOR":
                imageView.setImageResource(R.drawable.pellatro_escalator);
                break;
        }
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                45,
                50
        ));

        layout.addView(imageView);
        // distance and goingUp are read only when this flag is true.
        if (showDistance) {

            ImageView imageView1 = new ImageView(context);
            if (goingUp) {
                imageView1.setImageResource(R.drawable.pellatro_arrow_up);
            } else {
                imageView1.setImageResource(R.drawable.pellatro_arrow_down);
            }

            imageView1.setLayoutParams(new LinearLayout.LayoutParams(
                    25,
                    40
            ));
            layout.addView(imageView1);

            TextView textView = new TextView(context);
            if (distance == null) {
                textView.setText("");
            } else {
                // Math.round gives a whole number, so 12.6 shows "13"; a null distance shows an
                // empty label.
                textView.setText(String.valueOf(Math.round(distance)));
            }
            textView.setTextColor(0xFFFFFFFF);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            textView.setPadding(8,0,8,0);
            textView.setGravity(Gravity.CENTER);
            layout.addView(textView);
        }


        // Width is measured unconstrained so the bitmap fits its content, while height is forced
        // to exactly 60 pixels. Layout must run before draw so the children have positions.
        int height = 60;
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, layout.getMeasuredWidth(), height);
        Bitmap b = Bitmap.createBitmap(layout.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(b));
        return b;
    }
}
