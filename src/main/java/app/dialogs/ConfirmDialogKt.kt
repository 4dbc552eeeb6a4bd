/*
 * Builds and shows a bottom-sheet confirmation popup with an image, title, description and submit
 * and cancel labels, then returns it. Both buttons call result with Unit after their base handler
 * runs. Cancel then also calls args.navigateToChat().
 */
package app.dialogs

import android.app.Activity
import app.resources2.ResourceIdsGamma
import app.resources2.Strings
import app.support.form.ChatNavigation
import bottomsheet.popup.BottomSheetPopup
import bottomsheet.popup.EmptyContent

fun showConfirmDialog(
    activity: Activity,
    args: ChatNavigation,
    result: (Any) -> Unit,
): BottomSheetPopup {
    val popup = BottomSheetPopup.Builder(activity).apply {
        setImageResId(ResourceIdsGamma.secondResourceId)
        setTimeDescription(activity.getString(Strings.confirmTitle))
        setDescription(activity.getString(Strings.confirmDescription))
        setSubmitText(activity.getString(Strings.confirmSubmit))
        setCancelText(activity.getString(Strings.confirmCancel))
        contentProvider = object : EmptyContent() {
            override fun onCancelClick() {
                super.onCancelClick()
                // result runs before navigateToChat, so the caller is notified first on cancel.
                result(Unit)
                args.navigateToChat()
            }

            override fun onSubmitClick() {
                super.onSubmitClick()
                result(Unit)
            }
        }
    }.build()
    popup.show()
    return popup
}
