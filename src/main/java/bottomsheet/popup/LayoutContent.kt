/*
 * Supplies bottom-sheet content by inflating a layout resource given by its id.
 */
package bottomsheet.popup

import android.content.Context
import android.view.View
import app.ext2.inflateLayout

open class LayoutContent private constructor(
        private val layoutId: Int?,
        private val contentView: View?) : BottomSheetContent() {
    constructor(layoutId: Int) : this(layoutId, null)
    /**
     * Inflates a fresh view on each call when layoutId is set; otherwise returns contentView,
     * which must be non-null.
     */
    override fun createView(context: Context): View = layoutId?.let {context.inflateLayout(it) }
            ?: requireNotNull(contentView)
}
