/*
 * Top-level functions that pass their arguments, unchanged apart from one widened number, to the
 * matching extension functions and return their results.
 */
package com.galnovio.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import java.io.File

// The same helpers as the extensions of ImageExt.kt and FileExt.kt, for the callers that pass the
// receiver as first argument.

fun drawableToBitmap(drawable: Drawable?) = drawable.drawableToBitmap()

fun createSquaredBitmap(bitmap: Bitmap) = bitmap.createSquaredBitmap()

/**
 * The Int limit is turned into a Float so both overloads end in the same scaleBitmap extension.
 */
fun scaleBitmap(bitmap: Bitmap, max: Int) = bitmap.scaleBitmap(max.toFloat())

fun scaleBitmap(bitmap: Bitmap, max: Float) = bitmap.scaleBitmap(max)

fun scaledByWidth(bitmap: Bitmap, outWidth: Float) = bitmap.scaledByWidth(outWidth)

fun encodeFromString(bitmap: Bitmap?) = bitmap.encodeFromString()

fun decodeToFile(file: File, base64: String) = file.decodeToFile(base64)

fun compressImg(bitmap: Bitmap?, picture: File) = bitmap.compressImg(picture)

fun addImageOnBg(bitmap: Bitmap?, color: Int?, colorIcon: Int, alpha: Int, isVignette: Boolean) =
    bitmap.addImageOnBg(color, colorIcon, alpha, isVignette)

fun tintImage(bitmap: Bitmap, color: Int) = bitmap.tintImage(color)

/**
 * Lets the IOException from File.forceDelete propagate when something could not be deleted.
 */
fun forceDelete(file: File) = file.forceDelete()
