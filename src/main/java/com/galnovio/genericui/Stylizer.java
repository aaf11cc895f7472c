/*
 * Reads color names from a view's XML attributes into a StyleConfig, then resolves them through
 * the MAStyle singleton into typefaces, text colors, tints, backgrounds, selectors and gradients.
 * The caller first calls extractStyle with the view's attributes and then passes the result to the
 * applyStyle overload that matches the view type. Each name is resolved with getColorFromName, so
 * MAStyle.init must already have run. Both steps do nothing in the layout editor, and a null
 * config makes applyStyle a no-op. The other static helpers build tinted or state-based drawables
 * and color lists for menus, icons, checks and switch tracks.
 */
package com.galnovio.genericui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.Log;

public class Stylizer {

    private final static String LOG_TAG=Stylizer.class.getSimpleName();

    public static StyleConfig extractStyle(Context context, View view, AttributeSet attrs) {

        StyleConfig output = null;

        // Returning null here makes every applyStyle overload skip the view, because each one
        // treats a null config as nothing to apply.
        if (view.isInEditMode() || attrs == null) {
            return output;
        }

        output = new StyleConfig();

        // Each field gets the attribute's string, or null when the attribute is not set in the
        // layout.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCustomWidget);
        output.resMaColorName = a.getString(R.styleable.MyCustomWidget_macolor);
        output.resBgColorName = a.getString(R.styleable.MyCustomWidget_mabackgroundcolor);
        output.selectedColorName = a.getString(R.styleable.MyCustomWidget_maselectedcolor);
        output.disabledColorName = a.getString(R.styleable.MyCustomWidget_madisabledcolor);
        output.textSelectedColorName = a.getString(R.styleable.MyCustomWidget_matextselectedcolor);
        output.iconSelectedColorName = a.getString(R.styleable.MyCustomWidget_maiconselectedcolor);
        output.toolbarIconColorName = a.getString(R.styleable.MyCustomWidget_matoolbariconcolor);
        output.startBgColorName = a.getString(R.styleable.MyCustomWidget_mastartcolor);
        output.endBgColorName = a.getString(R.styleable.MyCustomWidget_maendcolor);
        // The TypedArray goes back to a shared pool, so every read must happen before this call.
        a.recycle();

        return output;
    }

    /**
     * Apply Style
     *
     * @param view
     * @param config
     */
    public static void applyStyle(TextView view, StyleConfig config) {

        if (view.isInEditMode() || config == null) {
            return;
        }

        MAStyle rwsStyle = MAStyle.getInstance();

        // The font is set only when MAStyle loaded one. Otherwise the view keeps its own typeface.
        if (rwsStyle.getFont() != null) {
            view.setTypeface(rwsStyle.getFont());
        }

        // When a selected text color is also named, ColorUtils.getTextSelector combines the two
        // colors into a state-based list. Otherwise the text gets the single resolved color.
        if (config.resMaColorName != null) {
            if (config.textSelectedColorName != null) {
                view.setTextColor(ColorUtils.getTextSelector(rwsStyle.getColorFromName(config.resMaColorName), rwsStyle.getColorFromName(config.textSelectedColorName)));
            } else {
                view.setTextColor(rwsStyle.getColorFromName(config.resMaColorName));
            }

        }

        // The disabled color is used only together with a selected color. With a background name
        // alone, the view gets a plain color and no selector.
        if (config.resBgColorName != null) {
            if (config.selectedColorName != null) {
                if (config.disabledColorName != null) {
                    setBackground(view, ColorUtils.getSelector(rwsStyle.getColorFromName(config.resBgColorName), rwsStyle.getColorFromName(config.selectedColorName), rwsStyle.getColorFromName(config.disabledColorName)));
                } else {
                    setBackground(view, ColorUtils.getSelector(rwsStyle.getColorFromName(config.resBgColorName), rwsStyle.getColorFromName(config.selectedColorName)));
                }
            } else {
                view.setBackgroundColor(rwsStyle.getColorFromName(config.resBgColorName));
            }
        }
    }

    /**
     * Sets only the background. When only the selected color is named, the normal state of the
     * selector gets 0, which is fully transparent, so the view shows color only in the selected
     * state.
     */
    public static void applyStyle(View view, StyleConfig config) {

        if (view.isInEditMode() || config == null) {
            return;
        }

        MAStyle rwsStyle = MAStyle.getInstance();

        if (config.resBgColorName != null) {

            if (config.selectedColorName != null) {

                setBackground(view, ColorUtils.getSelector(rwsStyle.getColorFromName(config.resBgColorName), rwsStyle.getColorFromName(config.selectedColorName)));
            } else {
                view.setBackgroundColor(rwsStyle.getColorFromName(config.resBgColorName));
            }
        } else {
            if (config.selectedColorName != null) {

                setBackground(view, ColorUtils.getSelector(0, rwsStyle.getColorFromName(config.selectedColorName)));
            }
        }
    }

    public static void applyStyle(ImageView view, StyleConfig config) {

        if (view.isInEditMode() || config == null) {
            return;
        }

        MAStyle rwsStyle = MAStyle.getInstance();

        if (config.resMaColorName != null) {

            int iconColor = rwsStyle.getColorFromName(config.resMaColorName);



            // Change icon color
            view.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);

            // The state list made by getDrawable carries its own filter for each state. The
            // view-level filter is cleared because it would otherwise repaint both states with
            // iconColor. With no drawable set, the icon keeps the single tint.
            if (config.iconSelectedColorName != null && view.getDrawable() != null) {

                int iconColorSelector = rwsStyle.getColorFromName(config.iconSelectedColorName);
                view.setImageDrawable(getDrawable(view.getDrawable(), iconColor, iconColorSelector));
                view.clearColorFilter();
            }

        }

        // The background rules are the same as in the View overload, including the transparent
        // normal state when only the selected color is named.
        if (config.resBgColorName != null) {

            if (config.selectedColorName != null) {

                setBackground(view, ColorUtils.getSelector(rwsStyle.getColorFromName(config.resBgColorName), rwsStyle.getColorFromName(config.selectedColorName)));
            } else {
                view.setBackgroundColor(rwsStyle.getColorFromName(config.resBgColorName));
            }
        } else {
            if (config.selectedColorName != null) {

                setBackground(view, ColorUtils.getSelector(0, rwsStyle.getColorFromName(config.selectedColorName)));
            }
        }
    }

    /**
     * Returns null unless both the icon color and the selected icon color are named. Unlike
     * applyStyle, this method does no edit-mode check and does not accept a null config.
     */
    public static ColorStateList getColorStateList(StyleConfig config) {

        MAStyle rwsStyle = MAStyle.getInstance();

        if (config.resMaColorName != null) {

            int iconColor = rwsStyle.getColorFromName(config.resMaColorName);

            if (config.iconSelectedColorName != null) {

                int iconColorSelector = rwsStyle.getColorFromName(config.iconSelectedColorName);
                return ColorUtils.getTextSelector(iconColor, iconColorSelector);
            }
        }

        return null;
    }



    /**
     * Same as the ImageView overload, except the state list is built from the drawable argument
     * rather than the view's current drawable. When that argument is null, only the plain color
     * filter is applied.
     */
    public static void applyStyle(ImageView view, Drawable drawable, StyleConfig config) {

        if (view.isInEditMode() || config == null) {
            return;
        }

        MAStyle rwsStyle = MAStyle.getInstance();

        if (config.resMaColorName != null) {

            int iconColor = rwsStyle.getColorFromName(config.resMaColorName);
            view.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);

            if (config.iconSelectedColorName != null) {
                if (drawable != null) {

                    Log.e(LOG_TAG,"ImageView - Drawable is ok");
                    int iconColorSelector = rwsStyle.getColorFromName(config.iconSelectedColorName);
                    view.setImageDrawable(getDrawable(drawable, iconColor, iconColorSelector));
                    view.clearColorFilter();
                }else
                    Log.e(LOG_TAG,"ImageView - Drawable is null");
            }

        }

        if (config.resBgColorName != null) {

            if (config.selectedColorName != null) {

                setBackground(view, ColorUtils.getSelector(rwsStyle.getColorFromName(config.resBgColorName), rwsStyle.getColorFromName(config.selectedColorName)));
            } else {
                view.setBackgroundColor(rwsStyle.getColorFromName(config.resBgColorName));
            }
        } else {
            if (config.selectedColorName != null) {

                setBackground(view, ColorUtils.getSelector(0, rwsStyle.getColorFromName(config.selectedColorName)));
            }
        }
    }

    /**
     * The gradient is set after the solid or selector background, so when a start or end color is
     * named it replaces that background. A missing end falls back to 0, so naming only a start of
     * "primary" gives a gradient from that color to transparent.
     */
    public static void applyStyle(ViewGroup view, StyleConfig config) {

        if (view.isInEditMode() || config == null) {
            return;
        }

        MAStyle rwsStyle = MAStyle.getInstance();

        if (config.resBgColorName != null) {
            if (config.selectedColorName != null) {
                setBackground(view, ColorUtils.getSelector(rwsStyle.getColorFromName(config.resBgColorName), rwsStyle.getColorFromName(config.selectedColorName)));
            } else {
                view.setBackgroundColor(rwsStyle.getColorFromName(config.resBgColorName));
            }
        }

        if (config.startBgColorName != null || config.endBgColorName != null) {

            setBackground(view, ColorUtils.getGradientDrawable(
                    config.startBgColorName != null ? rwsStyle.getColorFromName(config.startBgColorName) : 0,
                    config.endBgColorName != null ? rwsStyle.getColorFromName(config.endBgColorName) : 0));
        }


    }

    private static void setBackground(View myView, Drawable dr) {

        // View.setBackground exists only from API 16, so older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            myView.setBackgroundDrawable(dr);
        } else {
            myView.setBackground(dr);
        }
    }

    /**
     * Tints the icon of each top-level item. The loop does not visit items of submenus.
     */
    public static void colorizeMenu(Menu menu, int color) {

        int countItems = menu.size();
        for (int a = 0; a < countItems; a++) {
            MenuItem item = menu.getItem(a);
            Drawable drawable = item.getIcon();
            if (drawable == null) {
                continue;
            }

            // Wrapping is needed for tinting to work on older APIs. An item without an icon is
            // skipped.
            drawable = DrawableCompat.wrap(drawable);

            DrawableCompat.setTint(drawable, color);

            // The icon is set again because wrap may return a different object from the item's
            // original icon.
            item.setIcon(drawable);
        }
    }

    /**
     * drawable must not be null. The tint goes on the wrapper, so callers must use the returned
     * drawable, not the one they passed in.
     */
    public static Drawable colorizeDrawable(Drawable drawable, int color) {
        Drawable output = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(output, color);
        return output;
    }

    /**
     * A color of -1 means "no tint", and -1 is also the int value of opaque white. So white, which
     * includes DEFAULT_HORRIBLE_COLOR returned for an unknown name, leaves the drawable untinted.
     */
    public static Drawable getDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }

        // mutate is called before the filter is set, so the filter does not affect other
        // drawables that share the same state.
        drawable = drawable.mutate();

        if (color != -1 && drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

        return drawable;
    }

    /**
     * The normal state is tinted on a copy made from the drawable's constant state, so each
     * state keeps its own color filter.
     */
    public static StateListDrawable getDrawable(Drawable drawable, int colorNormal, int colorSelected) {
        // drawable must not be null. The caller's drawable itself becomes the selected state and
        // gets the selected filter.
        Drawable.ConstantState constantState = drawable.getConstantState();
        Drawable dNormal = getDrawable(constantState != null ? constantState.newDrawable() : drawable, colorNormal);
        dNormal.mutate();
        Drawable dSelected = getDrawable(drawable, colorSelected);
        dSelected.mutate();

        StateListDrawable states = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches, and the empty set matches
        // every state. So the pressed and selected entries must be added before the catch-all
        // normal entry, or they would never show.
        states.addState(new int[]{android.R.attr.state_pressed}, dSelected);
        states.addState(new int[]{android.R.attr.state_selected}, dSelected);
        states.addState(new int[]{}, dNormal);

        return states;


    }

    /**
     * Both entries use the same color, so the result looks the same whether or not the view is
     * checked.
     */
    public static StateListDrawable getCheckDrawable(int color) {

        StateListDrawable states = new StateListDrawable();

        states.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(color));
        states.addState(new int[]{}, new ColorDrawable(color));
        return states;
    }

    /**
     * Get a {@link ColorStateList} which reflects the states of a Switch
     */
    @SuppressWarnings("deprecation")
    public static ColorStateList getSwitchTrackColorStateList(int disabled, int enabled, int defaultColor) {
        // Entries are matched in order, and a negative attribute means the state is absent. A
        // disabled switch therefore gets disabled even when checked. An enabled, checked switch
        // gets enabled, and an enabled, unchecked switch gets defaultColor.
        final int[][] states = new int[3][];
        final int[] colors = new int[3];
        int i = 0;

        states[i] = new int[]{-android.R.attr.state_enabled};
        colors[i] = disabled;
        i++;

        states[i] = new int[]{android.R.attr.state_checked};
        colors[i] = enabled;
        i++;

        // Default enabled state
        states[i] = new int[]{};
        colors[i] = defaultColor;

        return new ColorStateList(states, colors);
    }

    /**
     * Each field holds a color name to look up in MAStyle, not a color value, and is null when its
     * attribute was not set.
     */
    public static class StyleConfig {
        public String resMaColorName;
        public String resBgColorName;
        public String selectedColorName;
        public String disabledColorName;
        public String textSelectedColorName;
        public String iconSelectedColorName;
        public String toolbarIconColorName;

        public String startBgColorName;
        public String endBgColorName;
    }
}
