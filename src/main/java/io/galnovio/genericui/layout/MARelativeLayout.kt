/*
 * A RelativeLayout that reads its style config from XML attributes at construction and applies it
 * straight away. Sections passed later are remembered and applied on the spot only when they carry
 * styles, and refreshStyle reapplies both.
 */
package io.galnovio.genericui.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.IMAView
import io.galnovio.genericui.Stylizer

class MARelativeLayout : RelativeLayout, IMAView {
   private var mStyleConfig: Stylizer.StyleConfig? = null
   private var section: Section? = null

   @JvmOverloads
   constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
      init(context, attrs)
   }

   /**
    * No section is known yet, so this initial pass uses only the attribute-derived config.
    */
   private fun init(context: Context, attrs: AttributeSet?) {
      mStyleConfig = Stylizer.extractStyle(context, this, attrs)
      refreshStyle()
   }

   override fun refreshStyle() {
      Stylizer.applyStyle(this, mStyleConfig, section)
   }

   /**
    * The stored section is replaced even when null or style-less; it affects the next
    * refreshStyle.
    */
   override fun applySection(section: Section?) {
      this.section = section
      if (section?.styles?.isNotEmpty() == true)
         Stylizer.applyStyle(this, mStyleConfig, section)
   }
}
