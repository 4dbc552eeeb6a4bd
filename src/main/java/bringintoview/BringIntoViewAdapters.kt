/*
 * Connects Compose bring-into-view requests to the hosting Android View. createResponder returns a
 * BringIntoViewParent that reads the View from LocalView on each request, shifts the child's
 * bounds into root coordinates and asks the View to show that rectangle.
 */
package bringintoview

import android.graphics.Rect
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Helpers that bring a region into view through the hosting Android view.
 */

object BringIntoViewAdapters {
    fun toAndroidRect(rect: androidx.compose.ui.geometry.Rect): Rect {
        // toInt truncates toward zero, so a left of 10.7 becomes 10 and a right of 20.9 becomes
        // 20.
        return Rect(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
    }

    fun createResponder(node: CompositionLocalConsumerModifierNode): BringIntoViewParent {
        return object : BringIntoViewParent {
            override suspend fun bringChildIntoView(
                childCoordinates: LayoutCoordinates,
                boundsProvider: () -> androidx.compose.ui.geometry.Rect?
            ) {
                val view = node.currentValueOf(LocalView)
                val offset = childCoordinates.positionInRoot()
                // If the provider returns null, no request is made.
                boundsProvider()?.translate(offset)
                    ?.let {
                        view.requestRectangleOnScreen(toAndroidRect(it), false)
                    }
            }
        }
    }
}
