/*
 * A ConstraintLayout that styles itself through Stylizer: the constructor reads a style config
 * from the XML attributes and applies it, and applySection records a section and restyles
 * immediately only when that section has styles.
 */
package io.galnovio.genericui.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.IMAView
import io.galnovio.genericui.Stylizer

class MAConstraintLayout : ConstraintLayout, IMAView {
   private var mStyleConfig: Stylizer.StyleConfig? = null
   private var section: Section? = null

   @JvmOverloads
   constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
      mStyleConfig = Stylizer.extractStyle(context, this, attrs)
      refreshStyle()
   }

   override fun refreshStyle() {
      Stylizer.applyStyle(this, mStyleConfig, section)
   }

   /**
    * A null or style-less section still replaces the stored one, which the next refreshStyle call
    * uses.
    */
   override fun applySection(section: Section?) {
      this.section = section
      if (section?.styles?.isNotEmpty() == true)
         Stylizer.applyStyle(this, mStyleConfig, section)
   }
}
