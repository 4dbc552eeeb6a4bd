/*
 * Opens the PDF viewer route; a null PdfData does nothing.
 */
package app.pdf

import app.navigation3.AppRouter
import legal.FlaggedData

fun AppRouter.addViewPdf(pdfData: PdfData?, fromPopup: Boolean) {
    if (pdfData != null) {
        navigateTo("VIEW_PDF", FlaggedData(fromPopup, pdfData))
    }
}
