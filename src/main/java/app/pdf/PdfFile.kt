/*
 * Describes one booking PDF: where it comes from, how it is saved, and whether it is stored.
 */
package app.pdf

import android.content.Context

interface PdfFile {

    val orderToken: String
    val pdfType: PdfType
    val url: String
    val fileName: String

    fun savePdf(context: Context, pdf: ByteArray?)
    fun getFilePath(context: Context): String?
    fun createPdfData(context: Context): PdfData
    fun isStored(context: Context): Boolean
}
