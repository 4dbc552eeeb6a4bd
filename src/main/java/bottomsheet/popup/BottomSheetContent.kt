/*
 * Base for the custom view shown inside the popup sheet; its default click handlers all run
 * cancelAction.
 */
package bottomsheet.popup

import android.content.Context
import android.view.View

abstract class BottomSheetContent {

    fun getCancelAction() = cancelAction

    /**
     * A no-op until attachDialog replaces it with the dialog's hide.
     */
    private var cancelAction: () -> Unit = {}

    abstract fun createView(context: Context): View

    open fun attachDialog(dialog: BottomSheetPopup) {
        cancelAction = dialog::hide
    }

    open fun onSubmitClick() {
        cancelAction()
    }

    open fun onAdditionalClick() {
        cancelAction()
    }

    open fun onCancelClick() {
        cancelAction()
    }
}
