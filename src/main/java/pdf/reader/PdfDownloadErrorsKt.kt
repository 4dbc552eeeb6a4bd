/*
 * Reports a PDF download failure: an IllegalStateException with a non-null message that does not
 * parse as an integer becomes a toast, anything else opens the internal-error dialog.
 */
package pdf.reader

import android.app.Activity

import app.ext2.showToast
import app.pdf.ErrorDialogs
import ru.zenvinex.pdf.ui.R

fun Activity.showPdfDownloadErrorDialog(e: Throwable?) {
    if (e is IllegalStateException) {
        val message = e.message
        if (message != null && message.toIntOrNull() == null) {
            showToast(this, message)
            return
        }
    }
    ErrorDialogs.show(this, null, R.string.internal_error)
}
