/*
 * Context helpers: one shows a short toast from a string resource. The other unwraps
 * ContextWrapper layers until it reaches an Activity.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.annotation.StringRes

fun Context.showToast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

fun Context.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        // Moves down the baseContext chain; the loop ends and null is returned once a context that
        // is not a ContextWrapper is reached.
        context = context.baseContext
    }
    return null
}
