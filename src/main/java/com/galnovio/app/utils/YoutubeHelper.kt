package com.galnovio.app.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object YoutubeHelper {

    private val VIDEO_ID = Regex("(?:youtu\\.be/|[?&]v=|/embed/|/v/|/shorts/)([\\w-]{11})")

    /**
     * Id of a YouTube video from its address (watch?v=, youtu.be/, embed/), or null.
     */
    @JvmStatic
    fun getVideoId(url: String?): String? = url?.let { VIDEO_ID.find(it)?.groupValues?.get(1) }

    /**
     * Address of the video's preview image, or null when the address names no video.
     */
    @JvmStatic
    fun getThumbnail(url: String?): String? = getVideoId(url)?.let { "https://img.youtube.com/vi/$it/hqdefault.jpg" }

    /**
     * Opens the video in the YouTube app, or in the browser when the app is missing.
     */
    @JvmStatic
    fun watchYoutubeVideo(context: Context?, id: String?) {
        if (context == null || id == null) return
        val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$id")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(appIntent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$id")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
