/*
 * Extension functions that convert, resize, encode and composite Android bitmaps. Several of them
 * draw through a Canvas onto a new ARGB_8888 bitmap and leave the receiver unchanged, while
 * drawableToBitmap can hand back the drawable's own bitmap instead. The Base64 helpers move JPEG
 * bytes to and from strings and files. Two overlay builders place the source in a centred inner
 * rectangle over or through a coloured layer.
 */
package com.galnovio.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * A BitmapDrawable holding a bitmap returns that bitmap itself. Any other drawable is rendered at
 * its intrinsic size, or into 1x1 when that size is zero or negative, as with a plain colour
 * drawable. A null receiver gives null.
 */
fun Drawable?.drawableToBitmap(): Bitmap? {
    var bitmap: Bitmap? = null
    if (this is BitmapDrawable) {
        if (this.bitmap != null) {
            return this.bitmap
        }
    }
    if (this != null) {
        bitmap = if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        }
        bitmap?.let {
            val canvas = Canvas(it)
            // setBounds changes the drawable's own bounds, and that change remains after this
            // call.
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
        }
    }
    return bitmap
}

// Crops the bitmap to a centred square on its smaller side
fun Bitmap.createSquaredBitmap(): Bitmap {
    val mW = width
    val mH = height
    val smallest = if (mW > mH) mH else mW
    val newBitmap = Bitmap.createBitmap(smallest, smallest, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(newBitmap)
    // Negative offsets line the source's centre up with the square's: for 400x300, smallest is 300
    // and the left offset is (300-400)/2 = -50, trimming 50 px from each side.
    canvas.drawBitmap(
        this,
        (smallest - width) / 2f, (smallest - height) / 2f, null
    )
    return newBitmap
}

/**
 * The longer side becomes max and the other keeps the ratio: 800x400 with max 200 gives 200x100,
 * since 400/(800/200) = 100. A square gives max x max. Sizes are truncated by toInt, and images
 * smaller than max are enlarged.
 */
fun Bitmap.scaleBitmap(max: Float): Bitmap {
    var newWidth = max
    var newHeight = max
    val mW = width.toFloat()
    val mH = height.toFloat()
    when {
        mW > mH -> newHeight = mH / (mW / max)
        mH > mW -> newWidth = mW / (mH / max)
    }
    return Bitmap.createScaledBitmap(this, newWidth.toInt(), newHeight.toInt(), true)
}

/**
 * Encodes as JPEG at quality 100 in Base64 without line breaks, so any transparency is lost; a
 * null receiver compresses no bytes.
 */
fun Bitmap?.encodeFromString(): String {
    val baos = ByteArrayOutputStream()
    this?.compress(Bitmap.CompressFormat.JPEG, 100, baos)
    return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
}

/**
 * Decodes before opening the file and overwrites any existing content; returns false when the file
 * cannot be opened or written.
 */
fun File.decodeToFile(base64: String): Boolean {
    val decodedString = Base64.decode(base64, Base64.NO_WRAP)
    return try {
        val fos = FileOutputStream(this)
        fos.write(decodedString)
        fos.close()
        true
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        false
    } catch (e: IOException) {
        e.printStackTrace()
        false
    }
}

fun Bitmap?.compressImg(picture: File) {
    var out: OutputStream? = null
    try {
        // Opening the stream creates or truncates the file, even when the receiver is null.
        out = FileOutputStream(picture)
        this?.compress(Bitmap.CompressFormat.JPEG, 100, out)
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } finally {
        // Flush and close sit in separate try blocks so that a failing flush still lets close run;
        // if opening failed, out stays null and both are skipped.
        try {
            out?.run {
                flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            out?.run {
                close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

/**
 * Height keeps the aspect ratio: a 400x300 bitmap scaled to width 200 becomes 200x150.
 */
fun Bitmap.scaledByWidth(outWidth: Float): Bitmap {
    return Bitmap.createScaledBitmap(
        this, outWidth.toInt(),
        (outWidth * height / width).toInt(),
        true
    )
}

/**
 * Builds an overlay the size of the source, or 100x100 when null, filled with color at the given
 * alpha. It then erases from that overlay the shape of the source, drawn into an inner rectangle.
 * DST_OUT keeps the overlay only where the source is transparent, so opaque source pixels cut a
 * hole.
 */
fun Bitmap?.punchAHoleInABitmap(
    @Suppress("SameParameterValue") color: Int,
    @Suppress("SameParameterValue") alpha: Int,
    isVignette: Boolean
): Bitmap {
    val actualBitmap = this

    val bitmap = Bitmap.createBitmap(
        actualBitmap?.width ?: 100,
        actualBitmap?.height ?: 100,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = color
    // Set after color, so it replaces the colour's own alpha.
    paint.alpha = alpha

    val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    canvas.drawRect(
        0f, 0f,
        bitmap.width.toFloat(),
        bitmap.height.toFloat(), paint
    )

    // The inner rectangle spans 0.3 to 0.7 of each side, or 0.2 to 0.8 for a vignette: on 200x200
    // that is 60..140, or 40..160.
    var scaleStart = 0.3
    var scaleEnd = 0.7
    if (isVignette) {
        scaleStart = 0.2
        scaleEnd = 0.8
    }

    actualBitmap?.let {
        canvas.drawBitmap(
            actualBitmap, null,
               RectF(
                (scaleStart * actualBitmap.width).toFloat(),
                (scaleStart * actualBitmap.height).toFloat(),
                (scaleEnd * actualBitmap.width).toFloat(),
                (scaleEnd * actualBitmap.height).toFloat()
            ),
               clearPaint
        )
        clearPaint.xfermode = null
    }

    canvas.drawBitmap(
        bitmap, 0f,
        0f, Paint()
    )

    return bitmap
}

/**
 * Draws the source, recoloured with colorIcon, into the same inner rectangle as
 * punchAHoleInABitmap, on a canvas the size of the source or 200x200 when null. With a background
 * color, the SRC_ATOP transfer draws only where the painted background has coverage. Without one,
 * SRC_IN paints the source's shape in colorIcon on transparency.
 */
fun Bitmap?.addImageOnBg(
    @Suppress("SameParameterValue") color: Int?,
    colorIcon: Int,
    @Suppress("SameParameterValue") alpha: Int,
    isVignette: Boolean
): Bitmap {
    val actualBitmap = this

    val bitmap = Bitmap.createBitmap(
        actualBitmap?.width ?: 200,
        actualBitmap?.height ?: 200,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    if (color != null) {
        val drawingPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        drawingPaint.color = color
        drawingPaint.alpha = alpha

        //On dessine d'abord une couleur fond
        canvas.drawRect(
            0f, 0f, bitmap.width.toFloat(),
            bitmap.height.toFloat(), drawingPaint
        )

        //On se sert de la couleur du bitmap
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        paint.colorFilter = PorterDuffColorFilter(colorIcon, PorterDuff.Mode.SRC_ATOP)
    } else {
        //On passe simplement en couleurs alpha
        paint.colorFilter = PorterDuffColorFilter(colorIcon, PorterDuff.Mode.SRC_IN)
    }

    var scaleStart = 0.3

    var scaleEnd = 0.7
    if (isVignette) {
        scaleStart = 0.2
        scaleEnd = 0.8
    }

    actualBitmap?.let {
        canvas.drawBitmap(
            actualBitmap, null, RectF(
                (scaleStart * actualBitmap.width).toFloat(),
                (scaleStart * actualBitmap.height).toFloat(),
                (scaleEnd * actualBitmap.width).toFloat(),
                (scaleEnd * actualBitmap.height).toFloat()
            ), paint
        )
        paint.xfermode = null
    }

    canvas.drawBitmap(
        bitmap, 0f,
        0f, Paint()
    )

    return bitmap
}

/**
 * Every pixel takes color while keeping the source's transparency, which gives a silhouette; the
 * receiver is left unchanged.
 */
fun Bitmap.tintImage(color: Int): Bitmap {
    val paint = Paint()
    paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawBitmap(this, 0f, 0f, paint)
    return bitmap
}
