package launcher

import android.content.Intent

/** Makes the intent that shows the PDF at a file URL. */
fun interface StandalonePdfRendererLauncher {
    fun launch(fileUrl: String): Intent
}
