package pdf.di

import javax.inject.Provider
import pdf.reader.PdfNativeReaderFragment
import ui.pdf.PdfViewModel

/**
 * The PDF reader's component as Dagger would generate it (the build runs no annotation
 * processing): fills the reader's injected fields from PdfDependencies.
 */
class DaggerProvider private constructor(private val deps: PdfDependencies) {

    fun forFragment(fragment: PdfNativeReaderFragment) {
        fragment.router = deps.router
        fragment.pdfRenderer = deps.pdfView
        fragment.pdfFactory = deps.pdfFileFactory
        fragment.fileProviderName = deps.fileProviderName
        fragment.pdfDownloadViewModelProvider = Provider {
            PdfViewModel(
                deps.account, deps.pdfFileFactory, deps.networkState, deps.application,
                deps.pdfRepository, deps.router, deps.localizationSettingProvider,
            )
        }
    }

    companion object {
        fun create(deps: PdfDependencies): DaggerProvider = DaggerProvider(deps)
    }
}
