/*
 * A Toolbar styled through Stylizer that also resolves an icon colour after each styling pass. The
 * constructor extracts the config from XML attributes and styles immediately; applySection stores
 * a section and restyles only when it has styles. Each restyle recomputes the icon colour from the
 * config's colour name and the current section, falling back to white.
 */
package io.galnovio.genericui.layout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.IMAView
import io.galnovio.genericui.MAStyle
import io.galnovio.genericui.Stylizer

class MAToolbar : Toolbar, IMAView {
   private var mStyleConfig: Stylizer.StyleConfig? = null
   private var section: Section? = null
   /**
    * Recomputed by updateColor after every styling pass and never read elsewhere in this class.
    */
   private var colorIcon = 0

   @JvmOverloads
   constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
      init(context, attrs)
   }

   private fun init(context: Context, attrs: AttributeSet?) {
      mStyleConfig = Stylizer.extractStyle(context, this, attrs)
      refreshStyle()
   }

   override fun refreshStyle() {
      Stylizer.applyStyle(this, mStyleConfig, section)
      updateColor()
   }

   /**
    * A named colour is looked up against the current section; a missing name or a lookup that
    * returns MAStyle.DEFAULT_HORRIBLE_COLOR both end at white.
    */
   private fun updateColor() {
      if (mStyleConfig?.toolbarIconColorName != null) {
         colorIcon = MAStyle.getColorFromName(
                 mStyleConfig!!.toolbarIconColorName!!,
                 section
         )
         if (colorIcon == MAStyle.DEFAULT_HORRIBLE_COLOR)
            colorIcon = Color.WHITE
      } else {
         colorIcon = Color.WHITE
      }
   }

   /**
    * The icon colour is recomputed only alongside a restyle, so a section without styles leaves it
    * unchanged until refreshStyle.
    */
   override fun applySection(section: Section?) {
      this.section = section
      if (section?.styles?.isNotEmpty() == true) {
         Stylizer.applyStyle(this, mStyleConfig, section)
         updateColor()
      }
   }
}
