/*
 * Iterates a bundle's entries and measures the screen in pixels, using display metrics when no
 * default display is available.
 */
package app.ext2

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.WindowManager

inline fun Bundle.forEachEntry(block: (String, Any) -> Unit) {
    // Entries whose value is null are skipped.
    keySet()?.forEach { getKey ->
        get(getKey)?.let { getEntry ->
            block(getKey, getEntry)
        }
    }
}

fun Context.getDisplaySize(): Point {
    val resources = resources.displayMetrics
    return Point().apply {
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay?.let { display ->
            display.getSize(this)
        } ?: run {
            set(resources.widthPixels, resources.heightPixels)
        }
    }
}
