package hx

import android.view.View
import androidx.annotation.StyleRes

/**
 * Applies a style to a view that already exists: the background and padding the style sets replace the view's;
 * what the style leaves out stays as it was.
 */
object ViewStyleApplier {
    // obtainStyledAttributes needs the attributes in ascending order.
    private val ATTRS = intArrayOf(
        android.R.attr.background,
        android.R.attr.padding,
        android.R.attr.paddingLeft,
        android.R.attr.paddingTop,
        android.R.attr.paddingRight,
        android.R.attr.paddingBottom,
    )

    fun apply(view: View, @StyleRes styleRes: Int) {
        val a = view.context.obtainStyledAttributes(styleRes, ATTRS)
        try {
            if (a.hasValue(0)) view.background = a.getDrawable(0)
            val all = a.getDimensionPixelSize(1, -1)
            fun side(index: Int, current: Int) = a.getDimensionPixelSize(index, if (all >= 0) all else current)
            view.setPadding(
                side(2, view.paddingLeft),
                side(3, view.paddingTop),
                side(4, view.paddingRight),
                side(5, view.paddingBottom),
            )
        } finally {
            a.recycle()
        }
    }
}
