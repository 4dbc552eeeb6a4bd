/*
 * Default bottom-sheet content: a plain, empty View made for the given context.
 */
package bottomsheet.popup

import android.content.Context
import android.view.View

open class EmptyContent : BottomSheetContent() {
    override fun createView(context: Context): View {
        return View(context)
    }
}
