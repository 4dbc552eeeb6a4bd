/*
 * Navigation callbacks the PDF screen uses to leave, or to report that there is no network.
 */
package ui.pdf

interface PdfRouter {
    fun goBack()

    fun showNoConnection()
}
