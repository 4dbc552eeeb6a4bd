package ui.dialog

import android.app.Activity
import app.resources.R
import bottomsheet.popup.BottomSheetPopup

/**
 * Returns nothing, so callers cannot keep or dismiss this popup themselves.
 */
fun Activity.showConfirmDialog() {
    val builder = BottomSheetPopup.Builder(this)
    builder.setTimeDescription(getString(R.string.common_alert))
    builder.setDescription(getString(R.string.title_settings))
    builder.setSubmitText(getString(R.string.common_cancel))

    val result = builder.build()
    result.show()
}
