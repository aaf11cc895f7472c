/*
 * An open FrameLayout that reads a Stylizer config from its XML attributes during construction and
 * applies it. A later Section is stored and applied immediately if it carries styles; refreshStyle
 * reapplies config and section together.
 */
package io.galnovio.genericui.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.IMAView
import io.galnovio.genericui.Stylizer

open class MAFrameLayout : FrameLayout, IMAView {
   private var mStyleConfig: Stylizer.StyleConfig? = null
   /**
    * Protected so subclasses can read the current section, which stays null until applySection is
    * called.
    */
   protected var section: Section? = null

   @JvmOverloads
   constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
      init(context, attrs)
   }

   /**
    * Runs before the section is set, so only the XML attributes shape the first styling.
    */
   private fun init(context: Context, attrs: AttributeSet?) {
      mStyleConfig = Stylizer.extractStyle(context, this, attrs)
      refreshStyle()
   }

   override fun refreshStyle() {
      Stylizer.applyStyle(this, mStyleConfig, section)
   }

   override fun applySection(section: Section?) {
      this.section = section
      if (section?.styles?.isNotEmpty() == true)
         Stylizer.applyStyle(this, mStyleConfig, section)
   }
}
