package pdf.di

import account.session.AccountView
import android.app.Application
import app.core.NetworkState
import app.localization2.LocalizationSettingProvider
import app.pdf.PdfFileFactory
import app.pdf.PdfRepository
import app.pdf2.PdfView
import ui.pdf.PdfRouter

/** What the PDF reader takes from the app's graph; the screen's host (activity or application) is its Owner. */
interface PdfDependencies {
    val router: PdfRouter
    val pdfView: PdfView
    val pdfFileFactory: PdfFileFactory
    val account: AccountView
    val networkState: NetworkState
    val application: Application
    val pdfRepository: PdfRepository
    val localizationSettingProvider: LocalizationSettingProvider
    /** The authority of the app's FileProvider, through which a shown file is shared. */
    val fileProviderName: String

    interface Owner {
        fun providePdfDependencies(): PdfDependencies
    }
}
