package host

import android.content.Intent

/**
 * A screen that takes activity results itself; true means it handled the result.
 */
interface ActivityResultHandler {
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
