/*
 * A LinearLayout styled by Stylizer: attributes from XML become a config in the constructor and
 * are applied immediately, and a Section given later is kept and applied on arrival only when it
 * has styles.
 */
package io.galnovio.genericui.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.IMAView
import io.galnovio.genericui.Stylizer

class MALinearLayout : LinearLayout, IMAView {
   private var mStyleConfig: Stylizer.StyleConfig? = null
   private var section: Section? = null

   @JvmOverloads
   constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
      init(context, attrs)
   }

   /**
    * The section is still null at this point, so this first pass relies on the XML config alone.
    */
   private fun init(context: Context, attrs: AttributeSet?) {
      mStyleConfig = Stylizer.extractStyle(context, this, attrs)
      refreshStyle()
   }

   override fun refreshStyle() {
      Stylizer.applyStyle(this, mStyleConfig, section)
   }

   /**
    * Even a null or empty-styled section overwrites the stored one and takes effect on the next
    * refreshStyle.
    */
   override fun applySection(section: Section?) {
      this.section = section
      if (section?.styles?.isNotEmpty() == true)
         Stylizer.applyStyle(this, mStyleConfig, section)
   }
}
