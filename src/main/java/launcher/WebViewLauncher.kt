package launcher

import android.content.Intent

/** Makes the intent that opens the web view screen for a request code. */
fun interface WebViewLauncher {
    fun createIntent(requestCode: Int): Intent
}
