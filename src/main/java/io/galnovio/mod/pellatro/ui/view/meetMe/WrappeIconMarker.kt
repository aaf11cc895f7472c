/*
 * Pairs a name with a bitmap icon that may be null.
 */
package io.galnovio.mod.pellatro.ui.view.meetMe

import android.graphics.Bitmap

data class WrappeIconMarker(val name : String, val icon : Bitmap?)
