/*
 * FrameLayout that inflates two child panels, one for a custom state and one for loading, and
 * shows at most one of them while it is itself visible. displayState fills the state panel from
 * the State registered under a tag in the global StateViewsBuilder, using that builder's shared
 * colours and icon size. displayLoadingState shows either a Lottie animation or a plain progress
 * bar. hideStates stops the animation and hides the whole view. Each display call reads
 * StateViewsBuilder at that moment, so states and styling must be registered before it.
 */
package io.galnovio.genericui.stateviews

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.galnovio.genericui.databinding.StateCustomBinding
import com.galnovio.genericui.databinding.StateLoadingBinding

/**
 * Shows, over the content beside it, one of the states registered in StateViewsBuilder (icon,
 * title, description, a button) or a loading animation; hideStates shows the content again.
 */
class StateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val custom = StateCustomBinding.inflate(LayoutInflater.from(context), this, true)
    private val loading = StateLoadingBinding.inflate(LayoutInflater.from(context), this, true)
    private var onStateButtonClicked: ((String) -> Unit)? = null
    /**
     * Set once an animation is assigned, either by setLottieAnimation or from the builder's
     * default. It chooses between animation and progress bar and is never cleared.
     */
    private var hasAnimation = false

    init {
        hideStates()
    }

    fun setLottieAnimation(@RawRes animation: Int, color: Int, scale: Float = 1f) {
        hasAnimation = true
        loading.lavStateLoading.setAnimation(animation)
        loading.lavStateLoading.scaleX = scale
        loading.lavStateLoading.scaleY = scale
        // Tints every layer: the "**" key path matches all content, and SRC_ATOP replaces each
        // layer's colour while keeping its alpha.
        loading.lavStateLoading.addValueCallback(
            KeyPath("**"), LottieProperty.COLOR_FILTER,
            LottieValueCallback(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
        )
    }

    fun setOnStateButtonClicked(listener: (String) -> Unit) {
        onStateButtonClicked = listener
    }

    fun displayLoadingState() {
        // The builder's default animation is taken only when this view has none of its own and
        // displayLottieAnimation was called. If lottieAnimation is null, the progress bar is shown
        // instead.
        if (!hasAnimation && StateViewsBuilder.lottieDisplayed) StateViewsBuilder.lottieAnimation?.let {
            hasAnimation = true
            loading.lavStateLoading.setAnimation(it)
        }
        visibility = VISIBLE
        custom.root.visibility = GONE
        loading.root.visibility = VISIBLE
        loading.lavStateLoading.visibility = if (hasAnimation) VISIBLE else GONE
        loading.pbStateLoading.visibility = if (hasAnimation) GONE else VISIBLE
        if (hasAnimation) loading.lavStateLoading.playAnimation()
    }

    /**
     * An unknown tag hides the states.
     */
    fun displayState(tag: String) {
        // hideStates returns Unit, so this elvis both hides the view and leaves the method for an
        // unregistered tag.
        val state = StateViewsBuilder.states[tag] ?: return hideStates()
        visibility = VISIBLE
        loading.root.visibility = GONE
        custom.root.visibility = VISIBLE
        custom.stateTitle.text = state.title
        custom.stateDescription.text = state.description
        custom.stateTitle.setTextColor(StateViewsBuilder.textColor)
        custom.stateDescription.setTextColor(StateViewsBuilder.textColor)
        custom.stateIcon.setImageDrawable(state.icon)
        // The colour filter and icon size are only set when configured; otherwise nothing here
        // resets what an earlier call set on the same view.
        StateViewsBuilder.iconColor?.let { custom.stateIcon.setColorFilter(it) }
        StateViewsBuilder.iconSize?.let {
            custom.stateIcon.layoutParams.width = it
            custom.stateIcon.layoutParams.height = it
        }
        StateViewsBuilder.buttonBackgroundColor?.let { custom.stateButton.setBackgroundColor(it) }
        StateViewsBuilder.buttonTextColor?.let { custom.stateButton.setTextColor(it) }
        // The button is hidden when buttonText is null or empty.
        custom.stateButton.visibility = if (state.buttonText.isNullOrEmpty()) GONE else VISIBLE
        custom.stateButton.text = state.buttonText
        // The listener is replaced on each display. It calls the State's own listener first, then
        // the view-level listener with the tag that was shown.
        custom.stateButton.setOnClickListener { v ->
            state.clickListener?.invoke(v)
            onStateButtonClicked?.invoke(tag)
        }
    }

    /** Takes the states registered in StateViewsBuilder (shared by every view), none shown yet. */
    fun handleStates() = hideStates()

    fun hideStates() {
        // The animation is cancelled so it does not keep playing while the view is hidden.
        loading.lavStateLoading.cancelAnimation()
        visibility = GONE
    }
}
