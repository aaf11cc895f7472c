/*
 * View helpers that snapshot a view into an image inside a card placed where the view is, round a
 * bitmap drawable into an image view, draw into a bitmap through a canvas, and run an action after
 * layout. copyViewImage uses applyCanvas to render the view into its bitmap. The two layout
 * helpers register a listener that removes itself before running the action, so each action runs
 * once.
 */
package io.galnovio.player.extension

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.ViewCompat
import io.galnovio.player.R

/**
 * Needs a nonzero width and height, because Bitmap.createBitmap rejects zero sizes; calling it
 * from doOnLayout gives it measured bounds.
 */
fun View.copyViewImage(): View {

    val image = ImageView(context)
    val snapShot = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888).applyCanvas {
        // Shifting by the negative scroll moves the currently visible content to the bitmap
        // origin.
        translate(-scrollX.toFloat(), -scrollY.toFloat())
        this@copyViewImage.draw(this)
    }
    image.setImageBitmap(snapShot)

    val cardView = CardView(context)
    cardView.cardElevation = cardView.resources.getDimension(R.dimen.card_elevation)
    cardView.radius = cardView.resources.getDimension(R.dimen.card_corner_radius)
    cardView.addView(image)
    // The card takes the source's layout params, then sets their size to the source's pixel width
    // and height.
    cardView.layoutParams = this.layoutParams
    cardView.layoutParams.height = height
    cardView.layoutParams.width = width
    // With the same x and y, the card sits over the source view when added to the same parent.
    cardView.x = x
    cardView.y = y

    return cardView
}


/**
 * The receiver only supplies the context for the background. The resource must be a
 * BitmapDrawable, or the cast throws ClassCastException.
 */
fun View.generateRoundImage(aView: ImageView, resource: Drawable, mRadius: Float) {
//aView: View of your Image
    val bitmapDrawable: BitmapDrawable = resource as BitmapDrawable

    val bitmap: Bitmap = bitmapDrawable.bitmap
    // Built with the system Resources, so the drawable uses system display metrics rather than the
    // receiver's context.
    val drawable: RoundedBitmapDrawable =
            RoundedBitmapDrawableFactory.create(Resources.getSystem(),
                    bitmap)
    // The radius is in pixels.
    drawable.cornerRadius = mRadius
    aView.setImageDrawable(drawable)
    aView.background = ContextCompat.getDrawable(context, R.drawable.image_background)
}

/**
 * Draws into this bitmap through a new Canvas and returns the same bitmap, so calls can chain.
 */
inline fun Bitmap.applyCanvas(block: Canvas.() -> Unit): Bitmap {
    Canvas(this).block()
    return this
}

inline fun View.doOnLayout(crossinline action: (view: View) -> Unit) {
    // Runs at once only if the view is laid out and no layout is pending. Otherwise it waits for
    // the next layout pass.
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
        action(this)
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
            ) {
                // Removing the listener first keeps later layouts from running the action again.
                view.removeOnLayoutChangeListener(this)
                action(view)
            }
        })
    }
}

/**
 * Unlike doOnLayout, this always waits for the next layout, even if the view is already laid out.
 */
inline fun View.doOnNextLayout(crossinline action: (view: View) -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
        ) {
            view.removeOnLayoutChangeListener(this)
            action(view)
        }
    })
}
