/*
 * Stand-in for jraska's Console (com.jraska.console, not served here): a scrolling text view that
 * shows every line written through the static calls, in every console on screen.
 */
package com.jraska.console;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Every console shares one static buffer: each write or clear sets that buffer on all live
 * consoles and scrolls them to the bottom, and drops consoles already garbage-collected.
 */
public class Console extends ScrollView {

    private static final SpannableStringBuilder buffer = new SpannableStringBuilder();
    private static final List<WeakReference<Console>> consoles = new ArrayList<>();

    private final TextView textView;

    public Console(Context context) {
        this(context, null);
    }

    public Console(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView);
        textView.setText(buffer);
        consoles.add(new WeakReference<>(this));
    }

    public static void writeLine(CharSequence text) {
        buffer.append(text).append('\n');
        refresh();
    }

    public static void writeLine() {
        writeLine("");
    }

    public static void clear() {
        buffer.clear();
        refresh();
    }

    private static void refresh() {
        for (WeakReference<Console> ref : new ArrayList<>(consoles)) {
            Console console = ref.get();
            if (console == null) {
                consoles.remove(ref);
            } else {
                console.textView.setText(buffer);
                console.post(() -> console.fullScroll(FOCUS_DOWN));
            }
        }
    }
}
