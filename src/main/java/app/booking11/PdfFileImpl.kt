package app.booking11

import android.content.Context
import app.pdf.PdfData
import app.pdf.PdfFile
import app.pdf.PdfType
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

data class PdfFileImpl(
   override val orderToken: String,
   private val langCode: String,
   override val pdfType: PdfType
) : PdfFile {

    override val url: String
        get() = langCode

    override var fileName: String = pdfType.url
        private set

    private fun createPdfResult(filePath: String?): PdfData =
            PdfData(orderToken, filePath, fileName, langCode, pdfType)

    private fun findExistingFile(context: Context): File? =
            getTargetFile(context).takeIf(File::exists)

    private fun getTargetFile(context: Context): File =
            File(context.applicationContext.filesDir, buildFileName())

    private fun buildFileName(): String {
        val token = (pdfType as? PdfType.PdfTypeBoardingPass)?.uuid ?: orderToken
        val pdf = pdfType.javaClass.simpleName
        val laang = langCode
        val provid = pdfType.provider ?: ""

        return "Zenvinex" + pdf + laang + provid + token + ".pdf"
    }

    /**
     * Method for saving pdf file.
     * [Context.MODE_PRIVATE] - default way to save files
     */
    override fun savePdf(context: Context, pdf: ByteArray?) {
        if (pdf == null || pdf.isEmpty()) {
            return
        }

        var stream: FileOutputStream? = null
        try {
            stream = context.applicationContext
                    .openFileOutput(buildFileName(), Context.MODE_PRIVATE)
            stream?.write(pdf)
        } catch (e: Exception) {
            //do nothing
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                //do nothing
            }
        }
    }

    override fun isStored(context: Context): Boolean =
            getTargetFile(context).exists()

    override fun getFilePath(context: Context): String? =
            findExistingFile(context)?.absolutePath

    override fun createPdfData(context: Context): PdfData =
            createPdfResult(getFilePath(context))
}
