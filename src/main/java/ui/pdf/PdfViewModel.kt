/*
 * Downloads PDF bytes through PdfRepository, writes them into a PdfFile on an IO thread and
 * publishes the file or the error through LiveData. openPdf and loadPdfFromUrl are the entry
 * points. Both check connectivity first and call router.showNoConnection when offline. Both then
 * pass a byte stream to subscribePdfLoad, which sets loadingState back to false on either outcome.
 */
package ui.pdf

import android.app.Application
import account.session.AccountView
import androidx.lifecycle.MutableLiveData
import app.core.NetworkState
import app.ext2.emitUnit
import app.localization2.LocalizationSettingProvider
import app.pdf.PdfFile
import app.pdf.PdfFileFactory
import app.pdf.PdfRepository
import app.pdf.PdfType
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PdfViewModel constructor(
    private val account: AccountView,
    private val pdfFactory: PdfFileFactory,
    private val connectivityMonitor: NetworkState,
    private val appContext: Application,
    private val pdfRepo: PdfRepository,
    private val router: PdfRouter,
    private val getLocalizationStateUseCase: LocalizationSettingProvider
) : BaseViewModel() {

    companion object {
        /**
         * Prefix accepted by loadPdfFromUrl in addition to the prefixes isTrustedUrl checks.
         */
        private const val ALFASTRAH_BASE_URL = "https://www.insurance.example/"
    }

    val loadingState = MutableLiveData<Boolean>()
    /**
     * One-shot event carrying the saved file that the view should open.
     */
    val pdfToOpen = SingleLiveEvent<PdfFile>()
    val errorSubject = SingleLiveEvent<Throwable>()
    val resultLiveData = MutableLiveData<Unit>()

    /**
     * Chains the download into writePdfFile, so the file is saved before it is posted. Write
     * failures reach the same error callback as network failures.
     */
    private fun subscribePdfLoad(observable: Observable<ByteArray>, pdfFile: PdfFile) {
        val pdfStream = observable
            .flatMap { pdfBytes ->
                writePdfFile(pdfFile, pdfBytes)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = pdfStream
            .subscribe(
                {
                    loadingState.postValue(false)
                    pdfToOpen.postValue(it)
                },
                {
                    loadingState.postValue(false)
                    errorSubject.postValue(it)
                }
            )
        // Hands the subscription to BaseViewModel's add.
        add(disposable)
    }

    private fun writePdfFile(pdfFile: PdfFile, response: ByteArray): Observable<PdfFile> {
        // fromCallable postpones saving until subscription and turns an exception from savePdf
        // into an onError.
        return Observable.fromCallable {
            writeResponseToFile(pdfFile, this, response)
        }
            .subscribeOn(Schedulers.io())
    }

    private fun writeResponseToFile(pdfFile: PdfFile, viewModel: PdfViewModel, response: ByteArray): PdfFile {
        pdfFile.savePdf(viewModel.appContext, response)

        return pdfFile
    }

    private fun startPdfDownload(pdfFile: PdfFile) {
        if (connectivityMonitor.isConnected) {
            // A null token stops the download silently, with no loading indicator, error or
            // navigation.
            account.getToken()
                ?.let { token ->
                    loadingState.postValue(true)
                    val stream = pdfRepo.loadPdfFile(pdfFile, token)
                    subscribePdfLoad(stream, pdfFile)
                }
        } else {
            router.showNoConnection()
        }
    }

    private fun isTrustedUrl(url: String): Boolean {
        return (url.startsWith("https://www.tickets.example/")
            || url.startsWith("https://www.tickets-intl.example/"))
    }

    fun loadPdfFromUrl(url: String?) {
        // A null URL or one with any other prefix is ignored without feedback. Example: a URL
        // starting with the tickets.example prefix passes.
        if ((url != null && isTrustedUrl(url)) || (url != null && url.startsWith(ALFASTRAH_BASE_URL))) {
            if (connectivityMonitor.isConnected) {
                loadingState.postValue(true)
                // Creates a file with an empty name, PdfTypeEmpty and the language code from the
                // current localization setting.
                val pdfFile = pdfFactory.createPdfFile("", getLocalizationStateUseCase().language.code, PdfType.PdfTypeEmpty)

                val pdfStream = pdfRepo
                    .loadPdf(url)
                    .subscribeOn(Schedulers.io())

                subscribePdfLoad(pdfStream, pdfFile)
            } else {
                router.showNoConnection()
            }
        }
    }

    fun openPdf(
        pdfFile: PdfFile,
        forceReload: Boolean
    ) {
        // Example: offline with a stored copy and forceReload false opens the cached file
        // directly. When online, the PDF is always downloaded. When offline with forceReload true,
        // startPdfDownload calls showNoConnection.
        val enabledReload = !connectivityMonitor.isConnected
            && pdfFile.isStored(appContext)
        if (!forceReload && enabledReload) {
            pdfToOpen.postValue(pdfFile)
        } else {
            startPdfDownload(pdfFile)
        }
    }

    fun clearResults() {
        // Sends a Unit through resultLiveData so observers can react to the reset.
        resultLiveData.emitUnit()
    }
}
