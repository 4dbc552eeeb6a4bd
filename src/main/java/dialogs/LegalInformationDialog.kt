package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import resources.R
import ru.zenvinex.core.main.model.AppBrand

/**
 * The legal information of the brand the app runs under: the site that holds its terms of use
 * and privacy policy.
 */
fun showLegalInformationDialog(activity: Activity, brand: AppBrand): AlertDialog =
    AlertDialog.Builder(activity)
        .setTitle(R.string.legal_information_title)
        .setMessage(activity.getString(R.string.legal_information_message, brand.url))
        .setPositiveButton(R.string.legal_information_close, null)
        .show()
