package app.ext2

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** Tints the drawable with the colour resource colorRes. */
fun Drawable.applyTint(context: Context, colorRes: Int) =
    DrawableCompat.setTint(this, ContextCompat.getColor(context, colorRes))
