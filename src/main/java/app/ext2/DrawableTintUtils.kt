package app.ext2

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tints this drawable with a [tintColor]
 * @param isInEditMode when true, the drawable is tinted directly instead of being wrapped first
 */
fun Drawable.tintDrawable(tintColor: Int, isInEditMode: Boolean = false): Drawable {
    val tintDrawable = if (isInEditMode) {
        // The receiver itself is tinted and returned, with no wrap or mutate.
        this.apply { setTint(tintColor) }
    } else {
        // Wrapping and mutating gives this drawable its own state, so other drawables loaded from
        // the same resource keep their colour.
        val wrapDrawable = DrawableCompat.wrap(this)
        DrawableCompat.setTint(wrapDrawable.mutate(), tintColor)
        wrapDrawable
    }
    return tintDrawable
}

/**
 * Tints this drawable with a [tintColorRes]
 * @param isInEditMode when true, the drawable is tinted directly instead of being wrapped first
 */
fun Drawable.tintDrawableRes(context: Context, @ColorRes tintColorRes: Int, isInEditMode: Boolean = false): Drawable =
    tintDrawable(ContextCompat.getColor(
        context, tintColorRes)
        , isInEditMode)
