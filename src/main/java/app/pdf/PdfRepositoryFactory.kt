/*
 * Static builder, exposed to Java through JvmStatic, that returns a BookingPdfRepository. It
 * reorders the arguments for the constructor and leaves the scheduler at its default
 * ioScheduler().
 */
package app.pdf

import android.content.Context
import app.account.api2.FileAttachmentService
import app.account.api2.PdfService
import app.analytics8.AnalyticsService

object PdfRepositoryFactory {
    @JvmStatic
    fun createRepository(
        pdfDataSource: PdfService,
        fileAttachmentsDataSource: FileAttachmentService,
        analytics: AnalyticsService,
        context: Context,
        pdfTypeTool: InsurancePdfRenderer
    ): PdfRepository = BookingPdfRepository(
        pdfTypeTool,
        pdfDataSource,
        fileAttachmentsDataSource,
        analytics,
        context
    )
}
