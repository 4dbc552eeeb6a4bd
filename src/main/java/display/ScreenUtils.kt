package display

import android.app.Activity
import android.view.WindowManager

/** Screen helpers the payment screens call (written from their callers). */
object ScreenUtils {
    fun hideStatusBar(activity: Activity) = activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}
