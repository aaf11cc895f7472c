/*
 * Formats a distance in metres as text, giving whole feet when the default locale's country is LR,
 * MM or US.
 */
package io.galnovio.mod.pellatro.ui.view

import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

private const val Imperial = "Imperial"
private const val Metric = "Metric"

private fun getFrom(locale: Locale) =
    when (locale.country) {
        "LR", "MM", "US" -> Imperial
        else -> Metric
    }

private fun getDefault(): String = getFrom(Locale.getDefault())

/**
 * For example, 10.0 gives "33ft" (32.8 rounded) in those countries, otherwise "10m".
 */
fun Double.asString(): String =
    if (getDefault() == Imperial) "${(this * 3.28084).roundToLong()}ft"
    else "${this.roundToInt()}m"
