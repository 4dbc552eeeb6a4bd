/*
 * Reads this app's own install timestamps from the package manager and turns any lookup failure
 * into null or false.
 */
package app.main

import android.content.Context

fun Context.getFirstInstallTime(): Long? {
    return runCatching { packageManager.getPackageInfo(packageName, 0).firstInstallTime }
        .getOrNull()
}

/**
 * True only when the first install time equals the last update time.
 */
fun Context.isNeverUpdated(): Boolean {
    return runCatching {
        packageManager.getPackageInfo(packageName, 0).firstInstallTime == packageManager.getPackageInfo(
            packageName,
            0
        ).lastUpdateTime
    }.getOrDefault(false)
}
