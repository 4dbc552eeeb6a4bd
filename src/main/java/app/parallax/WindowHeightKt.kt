package app.parallax

import android.app.Activity
import android.graphics.Rect
import app.ext2.getDimensionPixelSizeByName
import app.resources.Dimens

/**
 * Shared by every caller; 0 means not yet computed.
 */
private var availableHeight = 0

// Computed once: visible window height without status bar, bottom navigation and bottom space
fun Activity.computeAvailableHeight() {
    // Later calls keep the first result.
    if (availableHeight != 0) return

    val bottomSpaceDimension = resources.getDimensionPixelSize(Dimens.bottomSpace)
    val visibleFrame = Rect()

    window?.decorView?.getWindowVisibleDisplayFrame(visibleFrame)

    // This holds the visible height, which already excludes the top inset, not the bar's own
    // height. If the frame's top is 0, the system status bar dimension is subtracted instead.
    // Example: top 63, bottom 2200 gives 2137.
    val statusBarHeight = if (visibleFrame.top != 0)
        visibleFrame.height()
    else {
        visibleFrame.height() - getDimensionPixelSizeByName("status_bar_height", "android")
    }

    val bottomNavHeight = getDimensionPixelSizeByName("design_bottom_navigation_height")

    availableHeight = statusBarHeight - bottomNavHeight - bottomSpaceDimension
}

fun getAvailableHeight(): Int = availableHeight
