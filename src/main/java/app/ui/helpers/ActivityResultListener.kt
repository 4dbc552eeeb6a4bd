/*
 * Declares a callback that takes a request code, a result code and an optional Intent, and returns
 * a Boolean.
 */
package app.ui.helpers

import android.content.Intent

interface ActivityResultListener {

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
