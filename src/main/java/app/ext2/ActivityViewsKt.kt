/*
 * Fetches an activity's content root, and rebuilds a view group from a list, inflating the divider
 * layout between consecutive items but not before the first.
 */
package app.ext2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import text.LayoutIds

fun Activity.getContentView(): ViewGroup = findViewById<ViewGroup>(android.R.id.content)!!

fun <T> ViewGroup.setViews(items: List<T>, viewCreator: (T) -> View) {
    this.removeAllViews()
    items
        .forEachIndexed { index: Int, item: T ->
            if (index != 0) View.inflate(context, LayoutIds.divider, this)
            this.addView(viewCreator(item))
        }
}
