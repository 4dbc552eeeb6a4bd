/*
 * Shows a bottom-sheet popup with the alert, settings-title and cancel texts, and does not return
 * the popup to the caller.
 */
package ui.dialog

import android.app.Activity
import app.resources.R
import bottomsheet.popup.BottomSheetPopup

fun Activity.showConfirmDialog() {
    val builder = BottomSheetPopup.Builder(this)
    builder.timeDescription = getString(R.string.common_alert)
    builder.description = getString(R.string.title_settings)
    builder.submitText = getString(R.string.common_cancel)

    val result = builder.build()
    result.show()
}
