/*
 * Process and package helpers built on system services. The current process name is found by
 * matching this pid against the running app processes, and a launch intent is returned only when
 * it resolves to at least one activity.
 */
package app.ext2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process

private fun ContextWrapper.getCurrentProcessName(): String? {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
    return activityManager.runningAppProcesses.find { it.pid == getCurrentPid() }?.processName
}

/**
 * A null argument also returns true when the name cannot be looked up, since both sides are then
 * null.
 */
fun ContextWrapper.isCurrentProcess(processName: String?): Boolean {
    return processName == getCurrentProcessName()
}

fun getCurrentPid(): Int {
    return Process.myPid()
}

fun Context.getLaunchIntent(packageName: String): Intent? {
    val packageManager = packageManager
    val packageLaunchIntent = packageManager.getLaunchIntentForPackage(packageName) ?: return null
    val apps = packageManager.queryIntentActivities(
        packageLaunchIntent,
        PackageManager.MATCH_DEFAULT_ONLY
    )
    return if (apps.size > 0) {
        packageLaunchIntent
    } else {
        null
    }
}

/**
 * Throws with the given message when applicationContext is not an Application.
 */
fun Context.requireApplication(errorMessage: String): Application =
    (applicationContext as? Application) ?: throw RuntimeException(errorMessage)
