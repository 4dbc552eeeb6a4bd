package confirmdialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import resources.R

/**
 * Offers to set the country and currency from the device's location; onConfirm runs when the user
 * agrees. Nothing is shown (null) once location access is granted.
 */
fun showConfirmDialog(activity: Activity, onConfirm: () -> Unit): Dialog? {
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED
    ) return null
    return AlertDialog.Builder(activity)
        .setMessage(R.string.geolocation_offer_message)
        .setPositiveButton(R.string.geolocation_offer_allow) { _, _ -> onConfirm() }
        .setNegativeButton(R.string.geolocation_offer_later, null)
        .show()
}
