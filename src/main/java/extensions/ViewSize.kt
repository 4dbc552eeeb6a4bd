package extensions

import android.view.View
import androidx.core.view.updateLayoutParams

/** Sets the view's layout width and height; either left out keeps its current value. */
fun View.setSize(width: Int = layoutParams.width, height: Int = layoutParams.height) =
    updateLayoutParams { this.width = width; this.height = height }
