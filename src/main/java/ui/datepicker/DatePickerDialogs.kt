/*
 * Builds and shows a bottom sheet whose content is a DatePickerDialogContent. The popup is
 * returned so the caller keeps a handle on it.
 */
package ui.datepicker

import android.app.Activity
import app.res.StringResourceIds
import bottomsheet.popup.BottomSheetPopup

fun Activity.showDatePicker(params: DatePickerParams): BottomSheetPopup {
  val builder = BottomSheetPopup.Builder(this).apply {
    params.title?.let { setTimeDescription(it) }
    setSubmitText(getString(android.R.string.ok))
    // A cancel button label is set only when the delete button is requested.
    if (params.isDeleteButtonVisible) {
      setCancelText(getString(StringResourceIds.title))
    }
    setContentProvider(DatePickerDialogContent(params))
  }
  currentFocus?.clearFocus()
  return builder.build().apply {
    showAndFocus()
  }
}
