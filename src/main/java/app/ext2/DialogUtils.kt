/*
 * Lets a Dialog be shown only while its Activity is neither finishing nor destroyed; exceptions
 * thrown by show() are discarded, and the DialogUtils object forwards to the same extensions.
 */
package app.ext2

import android.app.Activity
import android.app.Dialog

fun Activity.isActive(): Boolean {
    return !isFinishing && !isDestroyed
}

fun <T : Dialog> T.showSafely() {
    showSafelyIn(getActivityOfDialog())
}

fun <T : Dialog> T.showSafelyIn(activity: Activity?) {
    try {
        // A null activity means the dialog is simply not shown.
        if (activity != null && activity.isActive()) {
            show()
        }
    } catch (e: Exception) {
        // swallow
    }
}

/** The same helpers for callers that call them as DialogUtils.x(...). */
object DialogUtils {
    fun isActive(activity: Activity) = activity.isActive()
    fun showSafely(dialog: Dialog) = dialog.showSafely()
    fun showSafelyIn(dialog: Dialog, activity: Activity?) = dialog.showSafelyIn(activity)
}
