/*
 * Pairs shimmer visibility with its animation, so a hidden shimmer stops and a shown one animates
 * in front of its siblings.
 */
package app.shimmer

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

fun ShimmerFrameLayout.hideShimmer() {
  visibility = View.GONE
  stopShimmer()
}

fun ShimmerFrameLayout.showShimmer() {
  visibility = View.VISIBLE
  startShimmer()
  bringToFront()
}
