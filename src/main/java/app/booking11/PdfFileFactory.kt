package app.booking11

import app.pdf.PdfFile
import app.pdf.PdfFileFactory
import app.pdf.PdfType

class PdfFileFactoryImpl : PdfFileFactory {
    override fun createPdfFile(orderToken: String, langCode: String, pdfType: PdfType): PdfFile =
            PdfFileImpl(orderToken, langCode, pdfType)
}
