/*
 * Shows a toast built from the app's toast layout, with the message in an emoji-capable text view,
 * stretched across the bottom of the screen at a high or low offset; showToastRes resolves a
 * string resource and passes it to showToast.
 */
package app.ext2

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.emoji.widget.EmojiTextView
import text.DimenRes
import text.LayoutIds
import text.ViewIds

inline fun showToastRes(
    activity: Activity?,
    @StringRes messageRes: Int,
    duration: Int = Toast.LENGTH_LONG,
    high: Boolean = true
) {
    activity?.getString(messageRes)?.let { message ->
        showToast(activity, message, duration, high)
    }
}

fun showToast(activity: Activity?, message: String, duration: Int = Toast.LENGTH_LONG, high: Boolean = true) {
    // Any exception while building or showing the toast is swallowed.
    try {
        activity?.let {
            // Nothing is shown unless DialogUtils.isActive accepts the activity.
            if (DialogUtils.isActive(it)) {
                val context = activity
                val layout: View = context.inflateLayout(LayoutIds.toast)
                val textView = layout.requireViewById<EmojiTextView>(ViewIds.toastMessage)
                val offset = context.getDimensionPixelSize3(
                    if (high) {
                        DimenRes.toastOffsetHigh
                    } else {
                        DimenRes.toastOffsetLow
                    }
                )
                textView.text = message
                val toast = Toast(activity)
                toast.apply {
                    // The offset lifts the toast that many pixels above the bottom edge.
                    setGravity(Gravity.FILL_HORIZONTAL or Gravity.BOTTOM, 0, offset)
                    setDuration(duration)
                    view = layout
                }
                toast.show()
            }
        }
    } catch (e: Exception) {
    }
}
