/*
 * Shows a bottom-sheet error popup with a title, a description and only a cancel label, since no
 * submit text is set. Its body is LayoutContent built from ZalraRiaIds.errorContent, and the shown
 * popup is returned.
 */
package app.dialogs

import android.app.Activity
import app.resources2.ZalraRiaIds
import app.resources2.Strings
import bottomsheet.popup.BottomSheetPopup
import bottomsheet.popup.LayoutContent

fun showErrorDialog(
    activity: Activity,
): BottomSheetPopup {
    val popup = BottomSheetPopup.Builder(activity).apply {
        setTimeDescription(activity.getString(Strings.errorTitle))
        setDescription(activity.getString(Strings.errorDescription))
        setCancelText(activity.getString(Strings.errorCancel))
        contentProvider = LayoutContent(ZalraRiaIds.errorContent)
    }.build()
    popup.show()
    return popup
}
