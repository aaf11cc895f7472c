/*
 * Builds a quick launch tile by inflating its item layout into itself and keeping references to
 * the background image, label and icon. A section given to applySection is forwarded to those
 * references. They are looked up in init and again in onFinishInflate by the same ids.
 */
package com.galnovio.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import io.galnovio.core.R
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.layout.MAFrameLayout
import io.galnovio.genericui.view.MAImageView
import io.galnovio.genericui.view.MATextView

class ItemQuickLaunchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MAFrameLayout(context, attrs, defStyleAttr) {
    private lateinit var flBg: MAFrameLayout
    lateinit var imBgQL: MAImageView
    lateinit var tvQuickLaunch: MATextView
    lateinit var ivQuicklaunch: MAImageView

    init {
        // Uses the system inflater service and attaches the layout to this view, so the lookups
        // below find its children.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.layout_quick_launch_item, this)
        flBg = this
        imBgQL = findViewById(R.id.imBgQl)
        tvQuickLaunch = findViewById(R.id.tvQuickLaunch)
        ivQuicklaunch = findViewById(R.id.ivQuicklaunch)
    }

    /**
     * These lateinit fields are assigned in init after the layout is inflated, and again in
     * onFinishInflate when this view is inflated from XML.
     */
    override fun applySection(section: Section?) {
        // The same section, which may be null, goes to the superclass first and then to each bound
        // field in the order shown.
        super.applySection(section)
        flBg.applySection(section)
        imBgQL.applySection(section)
        ivQuicklaunch.applySection(section)
        tvQuickLaunch.applySection(section)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Repeats the lookups from init once XML inflation has completed, so the fields point at
        // the children present at that moment.
        flBg = this
        imBgQL = findViewById(R.id.imBgQl)
        tvQuickLaunch = findViewById(R.id.tvQuickLaunch)
        ivQuicklaunch = findViewById(R.id.ivQuicklaunch)
    }
}
