package bringintoview

import android.graphics.Rect
import androidx.compose.ui.platform.x0_2
import k1.h_2
import x1.r_2
import x1.s_2
import z1.i_2

/**
 * Helpers that bring a region into view through the hosting Android view.
 */

object BringIntoViewAdapters {
    fun toAndroidRect(rect: h_2): Rect {
        // Edges are cut toward zero by toInt, so 10.7 becomes 10. The order is left, top, right,
        // bottom.
        return Rect(rect.i().toInt(), rect.l().toInt(), rect.j().toInt(), rect.e().toInt())
    }

    fun createResponder(node: z1.h_2): BringIntoViewParent {
        return object : BringIntoViewParent {
            override suspend fun bringChildIntoView(
                childCoordinates: r_2,
                boundsProvider: () -> h_2?
            ) {
                val view = i_2.a(node, x0_2.k())
                val offset = s_2.e(childCoordinates)
                // When boundsProvider returns null, no rectangle request is made.
                boundsProvider()?.t(offset)
                    ?.let {
                        // Passing false as immediate lets the view animate its scroll.
                        view.requestRectangleOnScreen(toAndroidRect(it), false)
                    }
            }
        }
    }
}
