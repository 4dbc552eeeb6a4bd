package kupicom

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.navigation3.AppRouter
import app.receipt.ReceiptAction
import resources.R
import ru.zenvinex.core.main.model.AppBrand

/**
 * Tells about the Kupi.com brand. Opening its site and closing the banner are both reported
 * through onAction.
 */
fun showKupicomBanner(activity: Activity, router: AppRouter, onAction: (ReceiptAction) -> Unit) {
    AlertDialog.Builder(activity)
        .setTitle(R.string.kupicom_banner_title)
        .setMessage(R.string.kupicom_banner_description)
        .setPositiveButton(R.string.kupicom_banner_open) { _, _ ->
            onAction(ReceiptAction.DOWNLOAD)
            router.openExternal("https://" + AppBrand.KUPICOM.url)
        }
        .setNegativeButton(R.string.kupicom_banner_close) { _, _ -> onAction(ReceiptAction.CLOSE) }
        .show()
}
