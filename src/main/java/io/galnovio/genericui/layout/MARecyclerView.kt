/*
 * A RecyclerView that styles itself with Stylizer: the constructor turns XML attributes into a
 * style config and applies it, and applySection stores a Section and restyles at once when it has
 * styles. It also builds a touch listener that, when registered as an item touch listener,
 * swallows user touches.
 */
package io.galnovio.genericui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.IMAView
import io.galnovio.genericui.Stylizer

class MARecyclerView : RecyclerView, IMAView {
   private lateinit var mDisablerScroll: RecyclerViewDisabler
   private var mStyleConfig: Stylizer.StyleConfig? = null
   private var section: Section? = null

   @JvmOverloads
   constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
      init(context, attrs)
   }

   /**
    * The config must exist before refreshStyle runs, since the styling call reads it.
    */
   private fun init(context: Context, attrs: AttributeSet?) {
      mStyleConfig = Stylizer.extractStyle(context, this, attrs)
      mDisablerScroll = RecyclerViewDisabler()
      refreshStyle()
   }

   override fun refreshStyle() {
      Stylizer.applyStyle(this, mStyleConfig, section)
   }

   /**
    * The stored section feeds every later refreshStyle, whether or not it had styles when passed
    * in.
    */
   override fun applySection(section: Section?) {
      this.section = section
      if (section?.styles?.isNotEmpty() == true)
         Stylizer.applyStyle(this, mStyleConfig, section)
   }

   // Intercepts every touch event so the list cannot be scrolled by the user.
   inner class RecyclerViewDisabler : OnItemTouchListener {
      /**
       * Claiming the gesture from its first event means the remaining events go to onTouchEvent
       * below, which ignores them, so neither scrolling nor item clicks happen.
       */
      override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true
      override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
      override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
   }
}
