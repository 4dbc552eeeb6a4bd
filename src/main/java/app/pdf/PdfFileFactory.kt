/*
 * Builds a PdfFile from an order token, a language code and a type.
 */
package app.pdf

interface PdfFileFactory {
    fun createPdfFile(orderToken: String, langCode: String, pdfType: PdfType): PdfFile
}
