package io.galnovio.genericui.stateviews

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View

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

    fun setIconColor(color: Int): StateViewsBuilder = apply { iconColor = color }

    fun setTextColor(color: Int): StateViewsBuilder = apply { textColor = color }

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
