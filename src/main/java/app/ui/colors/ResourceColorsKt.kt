/*
 * Provides thin extension and top-level wrappers over AndroidX ContextCompat and ResourcesCompat,
 * so colors and color state lists are read the same way on every API level.
 */
package app.ui.colors

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * ContextCompat resolves the color against the context's own theme.
 */
fun Context.getColorCompat(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

/**
 * A null theme resolves the color without any theme attributes.
 */
fun Resources.getColorCompat(@ColorRes resId: Int, theme: Resources.Theme? = null): Int {
    return ResourcesCompat.getColor(this, resId, theme)
}

/**
 * Returns null when no color state list can be produced for the id.
 */
fun Context.getColorStateListCompat(@ColorRes resId: Int): ColorStateList? {
    return ContextCompat.getColorStateList(this, resId)
}

fun Resources.getColorStateListCompat(@ColorRes resId: Int, theme: Resources.Theme?): ColorStateList? {
    return ResourcesCompat.getColorStateList(this, resId, theme)
}

/**
 * Does the same as Context.getColorCompat, for callers that pass the context as an argument.
 */
fun getColor(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)
fun getColorStateList(context: Context, @ColorRes resId: Int): ColorStateList? = ContextCompat.getColorStateList(context, resId)
