package com.galnovio.app.view.youtube

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Place of the video player on a full-screen gallery page; videos open in the YouTube app or the
 * browser (YoutubeHelper.watchYoutubeVideo).
 */
class YouTubePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)
