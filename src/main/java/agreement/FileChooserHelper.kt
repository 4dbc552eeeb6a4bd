/*
 * Connects WebView file inputs to a system chooser activity and holds one pending callback between
 * launch and result. openFileChooser starts the chooser and stores the callback. The fragment must
 * forward onActivityResult so that the result is parsed and handed back.
 */
package agreement

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment

class FileChooserHelper(private val fragment: Fragment) {

    private var pendingCallback: ValueCallback<Array<Uri>>? = null

    fun openFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        val intent = fileChooserParams.createIntent()
        // When no activity can handle the intent, returning false lets the caller fall back.
        if (intent.resolveActivity(fragment.requireContext().packageManager) == null) {
            return false
        }

        // Do we have pending callback?
        pendingCallback?.onReceiveValue(null)
        // An earlier unanswered request gets null (no files) before it is replaced.
        pendingCallback = filePathCallback
        fragment.startActivityForResult(intent, REQUEST_CALL_FILE)
        return true
    }

    fun onActivityResultHandled(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == REQUEST_CALL_FILE) {
            handleFileResult(resultCode, data)
            return true
        } else {
            return false
        }
    }

    private fun handleFileResult(resultCode: Int, data: Intent?) {
        val result = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
        // parseResult gives null for a cancelled pick. Clearing the callback means each request is
        // answered at most once.
        pendingCallback?.onReceiveValue(result)
        pendingCallback = null
    }

    companion object {

        private const val REQUEST_CALL_FILE = 10017
    }
}
