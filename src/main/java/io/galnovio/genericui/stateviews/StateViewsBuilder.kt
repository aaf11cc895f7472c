package io.galnovio.genericui.stateviews

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.RawRes

/**
 * The states a StateView can show (an error, no result...), registered by tag for the whole app,
 * with the colours of their icon and texts.
 */
object StateViewsBuilder {

    class State(
        val title: String,
        val description: String,
        val icon: Drawable?,
        val buttonText: String?,
        val clickListener: ((View) -> Unit)?
    )

    internal val states = HashMap<String, State>()
    internal var iconColor: Int? = null
    internal var textColor: Int = Color.DKGRAY
    internal var buttonBackgroundColor: Int? = null
    internal var buttonTextColor: Int? = null
    internal var iconSize: Int? = null
    internal var lottieAnimation: Int? = null
    internal var lottieDisplayed = false

    fun setIconColor(color: Int): StateViewsBuilder = apply { iconColor = color }

    fun setTextColor(color: Int): StateViewsBuilder = apply { textColor = color }

    fun setButtonBackgroundColor(color: Int): StateViewsBuilder = apply { buttonBackgroundColor = color }

    fun setButtonTextColor(color: Int): StateViewsBuilder = apply { buttonTextColor = color }

    fun setIconSize(size: Int): StateViewsBuilder = apply { iconSize = size }

    /** The loading animation of the state views that have none of their own. */
    fun addLottieAnimation(@RawRes animation: Int): StateViewsBuilder = apply { lottieAnimation = animation }

    /** Loading shows the Lottie animation instead of the progress bar. */
    fun displayLottieAnimation(): StateViewsBuilder = apply { lottieDisplayed = true }

    fun addState(
        tag: String,
        title: String,
        description: String,
        icon: Drawable?,
        buttonText: String?,
        clickListener: ((View) -> Unit)? = null
    ): StateViewsBuilder = apply {
        states[tag] = State(title, description, icon, buttonText, clickListener)
    }
}
