/*
 * Thin extension wrappers that send drawable lookups through the AndroidX compat helpers;
 * ContextDrawableProvider uses the Resources form only when a theme is given.
 */
package app.drawable

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

fun Context.getContextDrawable(@DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(this, resId)
}

/**
 * The theme may be null, and ResourcesCompat accepts a null theme as it is.
 */
fun Resources.getResourcesDrawable(@DrawableRes resId: Int, theme: Resources.Theme?): Drawable? {
    return ResourcesCompat.getDrawable(this, resId, theme)
}
