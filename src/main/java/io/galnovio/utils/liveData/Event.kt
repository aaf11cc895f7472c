package io.galnovio.utils.liveData

/**
 * Value of a LiveData that must be acted on once, such as a navigation.
 */
class Event<out T>(private val content: T) {

    private var handled = false

    /**
     * The content on the first read, null on every later one.
     */
    val contentIfNotHandled: T?
        get() = if (handled) null else content.also { handled = true }
}
