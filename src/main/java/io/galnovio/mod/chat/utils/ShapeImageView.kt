/*
 * Image view that clips its drawing to a rounded shape; onSizeChanged rebuilds the path, and
 * onDraw clips to it before the image is drawn.
 */
package io.galnovio.mod.chat.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView clipped to a rounded square shape built from cubic curves.
 */
@SuppressLint("AppCompatCustomView")
class ShapeImageView : androidx.appcompat.widget.AppCompatImageView {
     constructor(context: Context) : super(context)
     constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

     private var path: Path? = null

     /**
      * Only w is used, so the shape spans w by w from the top-left; for w = 200 the curve passes
      * (100,0), (200,100), (100,200) and (0,100), with control points at 20 and 177.5.
      */
     override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
          super.onSizeChanged(w, h, oldw, oldh)
          path = Path()
          val smooth = .1f
          path?.moveTo(w / 2f, w.toFloat())
          path?.cubicTo(smooth * w, w.toFloat(), 0f, w * 0.8875f, 0f, w / 2f)
          path?.cubicTo(0f, smooth * w, smooth * w, 0f, w / 2f, 0f)
          path?.cubicTo(w * 0.8875f, 0f, w.toFloat(), smooth * w, w.toFloat(), w / 2f)
          path?.cubicTo(w.toFloat(), w * 0.8875f, w * 0.8875f, w.toFloat(), w / 2f, w.toFloat())
          path?.close()
     }

     override fun onDraw(canvas: Canvas) {
          // Until the first size change there is no path, so nothing is drawn.
          if (path == null)
               return
          canvas.clipPath(path!!)
          super.onDraw(canvas)
     }

}
