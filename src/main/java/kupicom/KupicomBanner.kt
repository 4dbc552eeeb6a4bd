package kupicom

import android.app.Activity
import app.navigation3.AppRouter
import app.receipt.ReceiptAction
import bottomsheet.popup.BottomSheetPopup
import bottomsheet.popup.EmptyContent
import resources.R
import ru.zenvinex.core.main.model.AppBrand

/**
 * Tells about the Kupi.com brand. Opening its site and closing the banner are both reported
 * through onAction.
 */
fun showKupicomBanner(activity: Activity, router: AppRouter, onAction: (ReceiptAction) -> Unit) {
    BottomSheetPopup.Builder(activity).apply {
        title = activity.getString(R.string.kupicom_banner_title)
        description = activity.getString(R.string.kupicom_banner_description)
        submitText = activity.getString(R.string.kupicom_banner_open)
        cancelText = activity.getString(R.string.kupicom_banner_close)
        contentProvider = object : EmptyContent() {
            override fun onSubmitClick() {
                super.onSubmitClick()
                onAction(ReceiptAction.DOWNLOAD)
                router.openExternal("https://" + AppBrand.KUPICOM.url)
            }

            override fun onCancelClick() {
                super.onCancelClick()
                onAction(ReceiptAction.CLOSE)
            }
        }
    }.build().showAndFocus()
}
