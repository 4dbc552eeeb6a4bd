package hx

import android.view.View
import androidx.annotation.DimenRes

/** Reads dimensions from a view's resources. */
object DimensionHelper {
    fun getDimension(view: View, @DimenRes dimenRes: Int): Float = view.resources.getDimension(dimenRes)
}
