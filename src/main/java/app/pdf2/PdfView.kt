/*
 * Contract for a PDF viewer: create its view, load a file as a Completable, and reset view state.
 */
package app.pdf2

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.Releasable
import io.reactivex.Completable

interface PdfView: Releasable {
    fun reset()

    fun loadPdf(pdfFilePath: String?): Completable

    fun createView(fragment: Fragment, container: ViewGroup?): View
}
