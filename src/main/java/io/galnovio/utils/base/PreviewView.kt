package io.galnovio.utils.base

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.utils.lifecycleOwner
import io.galnovio.utils.base.modules.ModuleBaseFragment

/**
 * Defines an element that must be drawn from a [ModuleBaseFragment]
 *
 * To launch the element, please, use the [launch] method.
 */
abstract class PreviewView : RelativeLayout, LifecycleOwner {

    /**
     * The lifecycle owner of this PreviewView, assigned in [onAttachedToWindow].
     */
    lateinit var lifecycleOwner: LifecycleOwner
        /**
         * Only set by this class or subclasses; reading lifecycle before the view is attached
         * throws, as this is not yet initialized.
         */
        protected set

    /**
     * The [Lifecycle] of this PreviewView, extracted from [lifecycleOwner]
     */
    override fun getLifecycle() = lifecycleOwner.lifecycle

    /**
     *  The section ID of this PreviewView
     */
    protected var sectionId: Long = -1L

    /**
     *  The detail Id (content Id)
     */
    protected var detailId: String? = null

    /**
     *  The click enable of this PreviewView
     */
    protected var isclickable: Boolean = true


    /**
     * Launch the element.
     *
     * @param sectionType The section type (content, url, etc.)
     * @param id The content ID
     * @param detail Additional information
     * @param size The size of the section
     * @param clickable If true, the element is clickable. Otherwise, it doesn't react.
     * @param argument Values to instantiate the fragment
     *
     * @see [ModuleBaseFragment]
     */
    abstract fun launch(sectionType: SectionTypeEnum
                        , id: Long
                        , detail: String?
                        , size: WidgetDimensionEnum
                        , clickable: Boolean
                        , argument: Bundle?)


    /**
     * Optional hook for receiving the module listener; does nothing by default.
     */
    open fun initHost(host: ModuleBaseFragment.OnModuleListener?) {

    }

    constructor(context: Context) : super(context)

    /**
     * For compatibility
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * For compatibility
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Determines the lifecycle owner from the context, assigns it to [lifecycleOwner]
     * and then calls [onLifecycleOwnerAttached].
     *
     * @see [lifecycleOwner]
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Fails with a NullPointerException if the context yields no lifecycle owner. The field is
        // set before the callback, so lifecycle is usable inside onLifecycleOwnerAttached.
        context.lifecycleOwner()!!.also { lifecycleOwner = it }.run {
            onLifecycleOwnerAttached(this)
        }
    }

    /**
     * This method is called after [lifecycleOwner] has been assigned a value.
     */
    open fun onLifecycleOwnerAttached(lifecycleOwner: LifecycleOwner) {}

    protected fun getString(@StringRes resId: Int): String = context.getString(resId)

    protected fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)
}
