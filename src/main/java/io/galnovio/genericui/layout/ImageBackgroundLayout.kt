/*
 * A CoordinatorLayout that inflates a single image view and places a drawable in it under one of
 * three aspect modes, positioned by a nine-point grid. Styling comes from Stylizer: XML attributes
 * are read once in the constructor, and a Section passed later can override them.
 * setImageViewAspect is the entry point for content; it sets the drawable and then replaces the
 * image view's layout params and scale type for the chosen mode.
 */
package io.galnovio.genericui.layout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galnovio.genericui.R
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.EnumLayoutPosition
import io.galnovio.domain.enums.MediaAspect
import io.galnovio.genericui.IMAView
import io.galnovio.genericui.Stylizer
import io.galnovio.genericui.view.MAImageView

class ImageBackgroundLayout : CoordinatorLayout, IMAView {
   var container: MAImageView
   private var styleConfig: Stylizer.StyleConfig? = null
   private var section: Section? = null

   @JvmOverloads
   constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
      // The layout must be inflated into this view before the lookup below, because the image view
      // exists only in the inflated layout.
      View.inflate(context, R.layout.view_image_background, this)
      container = findViewById(R.id.view_image_background_container)
      // Section is still null here, so the first styling pass uses only the XML-derived config.
      styleConfig = Stylizer.extractStyle(context, this, attrs)
      refreshStyle()
   }

   /**
    * Each call rebuilds the image view's layout params, so switching modes never keeps the
    * previous size or gravity.
    */
   fun setImageViewAspect(
           image: Drawable,
           imageGravity: EnumLayoutPosition,
           aspect: MediaAspect
   ) {
      container.setImageDrawable(image)
      when (aspect) {
         MediaAspect.FIT -> setPositionScaleFit(container, imageGravity)
         MediaAspect.CENTER -> setPositionScaleCenter(container, imageGravity)
         MediaAspect.FILL -> setPositionScaleFill(container)
      }
   }

   /**
    * The view wraps the drawable at its own size, and the CoordinatorLayout gravity places it,
    * e.g. BOTTOM_RIGHT yields Gravity.BOTTOM or Gravity.END.
    */
   private fun setPositionScaleCenter(imageView: ImageView, gravity: EnumLayoutPosition) {
      val params = LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT
      )
      // Any enum value outside the nine grid positions falls back to centring.
      params.gravity = when (gravity) {
         EnumLayoutPosition.TOP_LEFT -> Gravity.TOP or Gravity.START
         EnumLayoutPosition.TOP_CENTER -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
         EnumLayoutPosition.TOP_RIGHT -> Gravity.TOP or Gravity.END
         EnumLayoutPosition.CENTER_LEFT -> Gravity.CENTER_VERTICAL or Gravity.START
         EnumLayoutPosition.CENTER -> Gravity.CENTER
         EnumLayoutPosition.CENTER_RIGHT -> Gravity.CENTER_VERTICAL or Gravity.END
         EnumLayoutPosition.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
         EnumLayoutPosition.BOTTOM_CENTER -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
         EnumLayoutPosition.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
         else -> Gravity.CENTER
      }
      imageView.layoutParams = params
   }

   /**
    * The view fills the parent and the scale type only picks the edge the scaled image sits
    * against, so the three positions in a row share one type, e.g. TOP_LEFT and TOP_RIGHT both
    * give FIT_START.
    */
   private fun setPositionScaleFit(imageView: ImageView, gravity: EnumLayoutPosition) {
      imageView.layoutParams = LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT
      )
      val scaleType: ImageView.ScaleType = when (gravity) {
         EnumLayoutPosition.TOP_LEFT, EnumLayoutPosition.TOP_CENTER, EnumLayoutPosition.TOP_RIGHT -> ImageView.ScaleType.FIT_START
         EnumLayoutPosition.CENTER, EnumLayoutPosition.CENTER_LEFT, EnumLayoutPosition.CENTER_RIGHT -> ImageView.ScaleType.FIT_CENTER
         EnumLayoutPosition.BOTTOM_LEFT, EnumLayoutPosition.BOTTOM_CENTER, EnumLayoutPosition.BOTTOM_RIGHT -> ImageView.ScaleType.FIT_END
         else -> ImageView.ScaleType.FIT_CENTER
      }
      imageView.scaleType = scaleType
   }

   /**
    * CENTER_CROP scales the image until it covers the whole view, cropping whatever overflows, so
    * gravity is ignored in this mode.
    */
   private fun setPositionScaleFill(imageView: ImageView) {
      imageView.layoutParams = LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT
      )
      imageView.scaleType = ImageView.ScaleType.CENTER_CROP
   }

   override fun refreshStyle() {
      Stylizer.applyStyle(this, styleConfig, section)
   }

   /**
    * The section is stored even when it is null or has no styles, so a later refreshStyle passes
    * it on; only a section with styles triggers restyling at once.
    */
   override fun applySection(section: Section?) {
      this.section = section
      if (section?.styles?.isNotEmpty() == true)
         Stylizer.applyStyle(this, styleConfig, section)
   }
}
