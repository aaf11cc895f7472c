package io.galnovio.pluginweb.utils

import android.media.MediaPlayer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Plays the player while its owner is started and pauses it when the owner stops, so it resumes
 * where it was.
 */
class AudioPlayerLifecycleObserver(private val player: MediaPlayer) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        player.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        player.pause()
    }
}
