// Stands for Beagle's context helpers (com.pandulapeter.beagle.utils.extensions, Beagle 2.9.0): the members its core calls.
@file:JvmName("ContextKt")
package com.pandulapeter.beagle.utils.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

val Context.inflater: LayoutInflater get() = LayoutInflater.from(this)

/** The colour a theme attribute names. */
fun Context.colorResource(attr: Int): Int = TypedValue().let { theme.resolveAttribute(attr, it, true); if (it.resourceId != 0) ContextCompat.getColor(this, it.resourceId) else it.data }

fun Context.dimension(id: Int): Int = resources.getDimensionPixelSize(id)

fun Context.drawable(id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun Context.tintedDrawable(id: Int, tint: Int): Drawable? = drawable(id)?.let { DrawableCompat.wrap(it.mutate()).apply { DrawableCompat.setTint(this, tint) } }
