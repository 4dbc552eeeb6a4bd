package app.graphics

import androidx.compose.ui.graphics.Color

/** Builds colours from their packed ARGB values. */
object ColorPacking {
    fun fromArgb(argb: Long) = Color(argb)
    fun fromInt(argb: Int) = Color(argb)
}
