package yw

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Reads colours from a context's resources, honouring its theme. */
object ContextColors {
    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
