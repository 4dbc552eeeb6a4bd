/*
 * View helpers for elevation, refresh-indicator colors, click handling and visibility.
 */
package app.ext2

import android.view.View
import androidx.annotation.DimenRes
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.colors.getColor
import text.ColorResources

/**
 * Sets the elevation to 0f (no shadow).
 */
fun View.makeTransparent() {
    ViewCompat.setElevation(this, 0f)
}

fun SwipeRefreshLayout.applyColorScheme() {
    setColorSchemeResources(ColorResources.refreshIndicator)
    // The spinner colors are passed as resource ids, but the background setter takes a resolved
    // color int.
    val accentColor = getColor(context, ColorResources.refreshBackground)
    setProgressBackgroundColorSchemeColor(accentColor)
}

fun View.setClickAction(action: Function0<Unit>?) {
    if (action == null) {
        setOnClickListener(null)
    } else {
        setOnClickListener {
            action()
        }
    }
}

// Ignores clicks that come within [interval] milliseconds of the last handled one.
fun View.setThrottledClickListener(interval: Int = 500, action: Function0<Unit>) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            // lastClickTime starts at 0, so the first click always runs. It is set after action
            // returns, so with 500 ms a click at 1000 runs, one at 1300 is ignored, and one at
            // 1600 runs if action was quick.
            if (System.currentTimeMillis() - lastClickTime < interval) {
                return
            }
            action()
            lastClickTime = System.currentTimeMillis()
        }
    })
}

fun View.setElevationDp(@DimenRes elevationResId: Int) {
    // getDimension converts the dimension resource to pixels, the unit setElevation takes.
    ViewCompat.setElevation(this, resources.getDimension(elevationResId))
}

fun View.setVisible(isVisible: Boolean) {
    this.visibility = View.VISIBLE.takeIf { isVisible } ?: View.GONE
}
