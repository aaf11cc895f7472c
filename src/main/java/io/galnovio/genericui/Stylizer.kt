/*
 * Reads color names from a view's custom XML attributes into a StyleConfig and later applies them
 * to views. extractStyle fills the config; each applyStyle overload resolves the names through
 * MAStyle.getColorFromName with the given Section and sets text colors, backgrounds, tints or
 * gradients. Every overload skips all work in edit mode or when the config is null. Icon state
 * tinting builds a StateListDrawable from two separately filtered drawables through the
 * getDrawable pair. The MAEditTextView and MAButton overloads run the TextView overload and then
 * add their own changes.
 */
package io.galnovio.genericui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat

import com.galnovio.genericui.R

import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.view.MAButton
import io.galnovio.genericui.view.MAEditTextView
import io.galnovio.utils.Log

object Stylizer {
    /**
     * Tag for the Log calls made when an ImageView drawable is present or missing.
     */
    private val LOG_TAG = Stylizer::class.java.simpleName
    /**
     * Returns null in edit mode or without attributes, so every applyStyle overload then does
     * nothing. Any attribute absent from the XML stays null in the config, and each later step
     * tests its field before using it. The typed array is recycled only after all reads, since a
     * recycled array must not be read.
     */
    @JvmStatic
    fun extractStyle(context: Context, aView: View, attrs: AttributeSet?): StyleConfig? {
        var config: StyleConfig? = null
        if (!aView.isInEditMode && attrs != null) {
            config = StyleConfig()
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.MyCustomWidget)
            config.resMaColorName = typedArray.getString(R.styleable.MyCustomWidget_macolor)
            config.resBgColorName = typedArray.getString(R.styleable.MyCustomWidget_mabackgroundcolor)
            config.selectedColorName = typedArray.getString(R.styleable.MyCustomWidget_maselectedcolor)
            config.disabledColorName = typedArray.getString(R.styleable.MyCustomWidget_madisabledcolor)
            config.textSelectedColorName =
                typedArray.getString(R.styleable.MyCustomWidget_matextselectedcolor)
            config.iconSelectedColorName =
                typedArray.getString(R.styleable.MyCustomWidget_maiconselectedcolor)
            config.toolbarIconColorName = typedArray.getString(R.styleable.MyCustomWidget_matoolbariconcolor)
            config.startBgColorName = typedArray.getString(R.styleable.MyCustomWidget_mastartcolor)
            config.endBgColorName = typedArray.getString(R.styleable.MyCustomWidget_maendcolor)
            config.underlinecolor = typedArray.getString(R.styleable.MyCustomWidget_maunderlinecolor)
            config.hintcolor = typedArray.getString(R.styleable.MyCustomWidget_mahintcolor)
            typedArray.recycle()
        }
        return config
    }



    /**
     * The TextView overload runs first, so the underline tint lands on whatever background that
     * step left, which may already be a selector or a plain color. The background is wrapped and
     * mutated before tinting, so the tint does not spread to other views whose backgrounds share
     * drawable state.
     */
    fun applyStyle(aView: MAEditTextView, config: StyleConfig?, section: Section?) {
        if (!aView.isInEditMode() && config != null ) {
            applyStyle(aView as TextView, config, section)
            val underlinecolorName:String? = config.underlinecolor;
            if (underlinecolorName != null) {
                    val undercolor: Int = MAStyle.getColorFromName(underlinecolorName, section)

                    val backgroundDrawable = aView.getBackground()
                    val wrappedDrawable  = DrawableCompat.wrap(backgroundDrawable)
                    if (wrappedDrawable != null) {
                        DrawableCompat.setTint(wrappedDrawable.mutate(), undercolor)
                        aView.setBackground(wrappedDrawable)
                    }
            }
            val hintColor:String? = config.hintcolor;
            if(hintColor != null) {
                val color: Int = MAStyle.getColorFromName(hintColor, section)
                // adjustAlpha with 0.5 sets the alpha to (0.5 * 255).toInt() = 127, so any hint
                // color is shown at about half opacity whatever its own alpha was.
                aView.setHintTextColor(adjustAlpha(color, 0.5f))
            }
        }
    }

    /**
     * Elevation is set first, then the TextView overload styles text and background; both steps
     * are skipped in edit mode or without a config.
     */
    fun applyStyle(aView: MAButton, config: StyleConfig?, section: Section?) {
        if (!aView.isInEditMode() && config != null ) {
            aView.elevation = MAStyle.elevation
            applyStyle(aView as TextView, config, section)
        }
    }

    /**
     * Replaces the alpha of color rather than scaling it: factor 1 gives 255 and 0.5 gives 127.
     * The factor should lie in 0..1 so the alpha stays within the 0..255 range that
     * ColorUtils.setAlphaComponent accepts.
     */
    fun adjustAlpha(color: Int, factor: Float): Int {
        return ColorUtils.setAlphaComponent(color, (factor * 255).toInt())
    }

    /**
     * Text color becomes a selector only when both the normal and the selected text names are set;
     * a selected text name alone has no effect.
     */
    fun applyStyle(aView: TextView, config: StyleConfig?, section: Section?) {
        if (!aView.isInEditMode && config != null) {
            if (config.resMaColorName != null) {
                if (config.textSelectedColorName != null) {
                    aView.setTextColor(com.galnovio.utils.ColorUtils.getTextSelector(MAStyle.getColorFromName(config.resMaColorName!!, section), MAStyle.getColorFromName(config.textSelectedColorName!!, section)))
                } else {
                    aView.setTextColor(MAStyle.getColorFromName(config.resMaColorName!!, section))
                }
            }
            if (config.resBgColorName != null) {
                // The three-color selector needs both the selected and the disabled names; a
                // disabled name without a selected one is ignored and the plain background color
                // is used.
                if (config.selectedColorName != null && config.disabledColorName != null) {
                    setBackground(aView, com.galnovio.utils.ColorUtils.getSelector(MAStyle.getColorFromName(config.resBgColorName!!, section), MAStyle.getColorFromName(config.selectedColorName!!, section), MAStyle.getColorFromName(config.disabledColorName!!, section)))
                } else if (config.selectedColorName != null) {
                    setBackground(aView, com.galnovio.utils.ColorUtils.getSelector(MAStyle.getColorFromName(config.resBgColorName!!, section), MAStyle.getColorFromName(config.selectedColorName!!, section)))
                } else {
                    aView.setBackgroundColor(MAStyle.getColorFromName(config.resBgColorName!!, section))
                }
            }
        }
    }
    /**
     * Fallback for any view. With no background name but a selected name, the selector gets 0, an
     * ARGB value with zero alpha, in place of the normal color.
     */
    fun applyStyle(aView: View, config: StyleConfig?, section: Section?) {
        if (!aView.isInEditMode && config != null) {
            if (config.resBgColorName != null) {
                if (config.selectedColorName != null) {
                    setBackground(aView, com.galnovio.utils.ColorUtils.getSelector(MAStyle.getColorFromName(config.resBgColorName!!, section),MAStyle.getColorFromName(config.selectedColorName!!, section)))
                } else {
                    aView.setBackgroundColor(MAStyle.getColorFromName(config.resBgColorName!!, section))
                }
            } else if (config.selectedColorName != null) {
                aView.setBackground(com.galnovio.utils.ColorUtils.getSelector(0,MAStyle.getColorFromName(config.selectedColorName!!, section)))
            }
        }
    }

    /**
     * Returns a normal/selected selector only when both resMaColorName and iconSelectedColorName
     * are set, and null otherwise, so callers must handle null for a partly filled config.
     */
    fun getColorStateList(config: StyleConfig, section: Section?): ColorStateList? {
        if (config.resMaColorName != null) {
            val colorNormal = MAStyle.getColorFromName(config.resMaColorName!!, section)
            if (config.iconSelectedColorName != null) {
                val colorSelected = MAStyle.getColorFromName(config.iconSelectedColorName!!, section)
                return com.galnovio.utils.ColorUtils.getTextSelector(colorNormal, colorSelected)
            }
        }
        return null
    }

    /**
     * The normal color is set as a view-level filter first. When a selected icon color and a
     * drawable exist, the drawable is replaced by a state list of two filtered drawables and the
     * view filter is cleared, so only the per-state filters tint the image. Without a drawable,
     * the single filter stays. Background handling matches the View overload.
     */
    fun applyStyle(imageView: ImageView, config: StyleConfig?, section: Section?) {
        if (!imageView.isInEditMode && config != null) {
            if (config.resMaColorName != null) {
                val colorNormal = MAStyle.getColorFromName(config.resMaColorName!!, section)
                imageView.setColorFilter(colorNormal, PorterDuff.Mode.SRC_ATOP)
                if (config.iconSelectedColorName != null) {
                    if (imageView.drawable != null) {
                        val colorSelected = MAStyle.getColorFromName(config.iconSelectedColorName!!, section)
                        imageView.setImageDrawable(getDrawable(imageView.drawable, colorNormal, colorSelected))
                        imageView.clearColorFilter()
                    }
                }
            }
            if (config.resBgColorName != null) {
                if (config.selectedColorName != null) {
                    setBackground(imageView, com.galnovio.utils.ColorUtils.getSelector(MAStyle.getColorFromName(config.resBgColorName!!, section), MAStyle.getColorFromName(config.selectedColorName!!, section)))
                } else {
                    imageView.setBackgroundColor(MAStyle.getColorFromName(config.resBgColorName!!, section))
                }
            } else if (config.selectedColorName != null) {
                setBackground(imageView, com.galnovio.utils.ColorUtils.getSelector(0, MAStyle.getColorFromName(config.selectedColorName!!, section)))
            }
        }
    }

    /**
     * Works like the overload above, but the drawable split into states comes from the caller
     * rather than from the view. When it is null, only the normal filter stays and an error line
     * is logged.
     */
    fun applyStyle(imageView: ImageView, drawable: Drawable?, config: StyleConfig?, section: Section?) {
        if (!imageView.isInEditMode && config != null) {
            if (config.resMaColorName != null) {
                val colorNormal = MAStyle.getColorFromName(config.resMaColorName!!, section)
                imageView.setColorFilter(colorNormal, PorterDuff.Mode.SRC_ATOP)
                if (config.iconSelectedColorName != null) {
                    val d = drawable
                    if (d != null) {
                        Log.e(LOG_TAG, "ImageView - Drawable is ok")
                        val colorSelected = MAStyle.getColorFromName(config.iconSelectedColorName!!, section)
                        imageView.setImageDrawable(getDrawable(d,colorNormal,colorSelected))
                        imageView.clearColorFilter()
                    } else {
                        Log.e(LOG_TAG, "ImageView - Drawable is null")
                    }
                }
            }
            if (config.resBgColorName != null) {
                if (config.selectedColorName != null) {
                    setBackground(imageView, com.galnovio.utils.ColorUtils.getSelector(MAStyle.getColorFromName(config.resBgColorName!!, section), MAStyle.getColorFromName(config.selectedColorName!!, section)))
                } else {
                    imageView.setBackgroundColor(MAStyle.getColorFromName(config.resBgColorName!!, section))
                }
            } else if (config.selectedColorName != null) {
                setBackground(imageView, com.galnovio.utils.ColorUtils.getSelector(0, MAStyle.getColorFromName(config.selectedColorName!!, section)))
            }
        }
    }
    /**
     * The background color or selector is set first; if a start or end gradient name exists, the
     * gradient then replaces that background.
     */
    @JvmStatic
    fun applyStyle(aView: ViewGroup, config: StyleConfig?, section: Section?) {
        if (!aView.isInEditMode && config != null) {
            if (config.resBgColorName != null) {
                if (config.selectedColorName != null) {
                    setBackground(aView, com.galnovio.utils.ColorUtils.getSelector(MAStyle.getColorFromName(config.resBgColorName!!, section), MAStyle.getColorFromName(config.selectedColorName!!, section)))
                } else {
                    aView.setBackgroundColor(MAStyle.getColorFromName(config.resBgColorName!!, section))
                }
            }
            if (config.startBgColorName != null || config.endBgColorName != null) {
                // A missing side stays 0, zero alpha in ARGB, so a config with only an end name
                // passes 0 as the start color.
                var start = 0
                var end = 0
                if (config.startBgColorName != null) {
                    start = MAStyle.getColorFromName(config.startBgColorName!!, section)
                }
                if (config.endBgColorName != null) {
                    end = MAStyle.getColorFromName(config.endBgColorName!!, section)
                }
                setBackground(aView, com.galnovio.utils.ColorUtils.getGradientDrawable(start, end) as Drawable)
            }
        }
    }

    /**
     * Only place where a drawable background is assigned through this helper; plain colors go
     * through setBackgroundColor instead.
     */
    private fun setBackground(aView: View, bg: Drawable) {
        aView.background = bg
    }

    /**
     * A color of -1 means no filter, which makes opaque white impossible to apply. mutate runs
     * before the filter is set, so the filter does not reach other drawables sharing the state.
     */
    fun getDrawable(aDrawable: Drawable?, colorName: Int): Drawable? {
        if (aDrawable == null) {
            return null
        }
        val drawable = aDrawable.mutate()
        if (colorName != -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.colorFilter = BlendModeColorFilter(colorName, BlendMode.SRC_ATOP)
            } else {
                drawable.setColorFilter(colorName, PorterDuff.Mode.SRC_ATOP)
            }
        }
        return drawable
    }

    /**
     * The first matching state wins, so the empty state set is added last as the fallback.
     * aDrawable itself is mutated and carries the selected filter, so the caller's instance
     * changes. A new StateListDrawable is returned on every call, even for a null input.
     */
    @JvmStatic
    fun getDrawable(aDrawable: Drawable?, colorDefault: Int, colorSelected: Int): StateListDrawable? {
        // The default state is tinted on a copy made from the constant state, so each state keeps
        // its own filter.
        val defaultDrawable = getDrawable(aDrawable?.constantState?.newDrawable() ?: aDrawable, colorDefault)
        if (defaultDrawable != null) {
            defaultDrawable.mutate()
        }
        val selectedDrawable = getDrawable(aDrawable, colorSelected)
        if (selectedDrawable != null) {
            selectedDrawable.mutate()
        }
        val sld = StateListDrawable()
        // The same selected drawable serves both the pressed and the selected state.
        sld.addState(intArrayOf(android.R.attr.state_pressed), selectedDrawable)
        sld.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        sld.addState(intArrayOf(), defaultDrawable)
        return sld
    }

    /**
     * Holds color names, not color values; each name is resolved per call through
     * MAStyle.getColorFromName with a Section. A null field means the matching step is skipped.
     */
    class StyleConfig {
        var resMaColorName: String? = null

        var resBgColorName: String? = null

        var selectedColorName: String? = null

        var disabledColorName: String? = null

        var textSelectedColorName: String? = null

        var iconSelectedColorName: String? = null

        /**
         * JvmField exposes this to Java code as a plain public field instead of a getter and
         * setter.
         */
        @JvmField
        var toolbarIconColorName: String? = null

        var startBgColorName: String? = null

        var endBgColorName: String? = null

        /**
         * Read by the MAEditTextView overload here, for the background tint and the hint color.
         */
        var underlinecolor: String? = null
        var hintcolor: String? = null
    }
}
