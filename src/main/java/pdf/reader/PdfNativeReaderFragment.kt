/*
 * Shows the PDF described by the PdfData argument in one of three ways: it renders a local file
 * path directly, builds a file through the factory and asks the view model to open it, or asks the
 * view model to load the URL. View model LiveData then drive the rest: the file to render, the
 * spinning animation on the retry menu item, error dialogs and sharing. Dependencies are injected
 * in onPreCreate from an owner found among parent fragments, the activity or the application. The
 * render subscription lives in downloadTask and is disposed on destroy, and the static isViewShown
 * tracks whether a view currently exists.
 */
package pdf.reader

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import java.io.File
import javax.inject.Inject
import javax.inject.Provider
import app.common.R as CommonR
import app.ui2.BaseFragment
import app.ext2.debounceLiveData
import app.ext2.getLocalizedContext
import app.ext2.observeNonNull
import app.ext2.startChooser
import app.ext2.observeWrapped
import app.ext2.withArguments
import app.pdf.PdfData
import app.pdf.PdfFileFactory
import app.pdf.PdfType
import app.pdf.createShareIntent
import melbelix.toResId as toName
import app.pdf2.PdfView
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import pdf.di.DaggerProvider
import pdf.di.PdfDependencies
import app.ui2.ViewModelFactory
import app.ui2.getOrCreateViewModel
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.core.main.utils.disposeQuietly
import ru.zenvinex.pdf.ui.R
import ru.zenvinex.pdf.ui.databinding.FragmentPdfNativeReaderBinding
import ui.pdf.PdfRouter
import ui.pdf.PdfViewModel
import value.types.LanguageCode

class PdfNativeReaderFragment : BaseFragment() {

    @Inject
    lateinit var router: PdfRouter

    @Inject
    lateinit var pdfRenderer: PdfView

    @Inject
    lateinit var pdfFactory: PdfFileFactory

    @Inject
    lateinit var pdfDownloadViewModelProvider: Provider<PdfViewModel>

    @Inject
    lateinit var fileProviderName: String

    /**
     * The view model is built from the injected provider, so injection must already be done at
     * first access, which here is observeViewModel.
     */
    private val viewModel by lazy {
        getOrCreateViewModel(ViewModelFactory(PdfViewModel::class.java) { pdfDownloadViewModelProvider.get() }, PdfViewModel::class.java)
    }
    /**
     * Null when arguments are missing or hold another type; then every value derived below is
     * empty or null, and loadPdf matches no branch.
     */
    private val pdfData: PdfData? by lazy { arguments?.getSerializable(ARG_PDF_DATA) as? PdfData }
    /**
     * An empty token makes hasUrlToDownload false and sends retries to the URL path.
     */
    private val fileName by lazy { pdfData?.orderToken.orEmpty() }
    private val pdfUrl by lazy { pdfData?.fileUrl }
    private val pdfType by lazy { pdfData?.type }

    // Looks for the dependencies owner in the parent fragments, then in the activity and the application.
    private val daggerProvider: DaggerProvider by lazy {
        val fragment: Fragment = this
        val searchLog = StringBuffer()
        var parent = fragment.parentFragment
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // The loop ends either on the first ancestor that is an Owner or at the top with null, so
        // a non-null parent afterwards is always an Owner.
        while (parent != null && parent !is PdfDependencies.Owner) {
            parent = parent.parentFragment
            if (parent != null)
                searchLog.append(" ${parent::class.simpleName} ")
        }
        // The log ends with ':' only when a parent exists and the loop appended no step.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${PdfDependencies.Owner::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append("Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"} and application ${if (application != null) application::class.simpleName else "app class not found"}")
        val owner: Any = parent
            ?: if (activity is PdfDependencies.Owner) {
                activity.cast<PdfDependencies.Owner>()
            } else if (application is PdfDependencies.Owner) {
                application.cast<PdfDependencies.Owner>()
            } else {
                // The search log only feeds this message, and the exception surfaces from
                // onPreCreate, the first access of this lazy.
                throw IllegalStateException("Can not find suitable dagger provider ${PdfDependencies.Owner::class.simpleName} for $fragment, search log: \n $searchLog")
            }
        DaggerProvider.create((owner as PdfDependencies.Owner).providePdfDependencies())
    }

    private val binding by viewBinding(FragmentPdfNativeReaderBinding::bind)
    /**
     * Holds the subscription to the current render Completable, not a download.
     */
    private var downloadTask: Disposable? = null
    /**
     * Set from the arguments in loadPdf and again by every renderPdf call; the title and sharing
     * read it.
     */
    private var filePath: String? = null
    private var locale: String? = null
    private var pdfMenuItem: MenuItem? = null

    override fun onPreCreate() {
        daggerProvider.forFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return pdfRenderer.createView(this, container)
    }

    /**
     * The menu item outlives the view, so its animation is cleared here before the view goes away.
     */
    override fun onDestroyView() {
        handleBack()
        pdfRenderer.reset()
        pdfMenuItem?.actionView?.clearAnimation()
        isViewShown = false
        super.onDestroyView()
    }

    /**
     * setupToolbar runs after loadPdf because the title needs locale and filePath, which loadPdf
     * assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewShown = true
        observeViewModel()
        loadPdf()
        captureHostBackState()
        requestHostBack()
        setupToolbar()
    }

    /**
     * Priority is local path, then factory download, then URL. For example, a null path, langCode
     * "de", a non-null type and orderToken "A1" lead to downloadPdf, while a null langCode with a
     * URL leads to loadPdfFromUrl.
     */
    private fun loadPdf() {
        filePath = pdfData?.filePath
        locale = pdfData?.langCode

        val path = filePath
        when {
            path != null -> renderPdf(path)
            hasUrlToDownload() -> downloadPdf()
            pdfUrl != null -> viewModel.loadPdfFromUrl(pdfUrl)
        }
    }

    /**
     * Unlike hasUrlToDownload, a blank locale also falls back to the URL, and pdfUrl may be null
     * here.
     */
    private fun retryDownload() {
        if (locale.isNullOrBlank() || fileName.isBlank() || pdfType == null) {
            viewModel.loadPdfFromUrl(pdfUrl)
        } else {
            downloadPdf(true)
        }
    }

    private fun hasUrlToDownload(): Boolean {
        return locale != null && pdfType != null && fileName.isNotBlank()
    }

    override fun onDestroy() {
        pdfRenderer.close()
        downloadTask.disposeQuietly()
        downloadTask = null
        super.onDestroy()
    }

    private fun observeViewModel() {
        with(viewModel) {
            // If getFilePath returns null, nothing is rendered.
            pdfToOpen.observeNonNull(viewLifecycleOwner) { it.getFilePath(requireContext())?.let(::renderPdf) }
            // Nothing animates until the load menu item has been tapped, since pdfMenuItem is only
            // assigned there.
            loadingState.observeNonNull(viewLifecycleOwner) { isLoading ->
                pdfMenuItem?.let {
                    it.actionView?.let { actionView ->
                        if (isLoading) {
                            val animation = AnimationUtils.loadAnimation(requireContext(), CommonR.anim.rotator_loading)
                            animation.repeatCount = Animation.INFINITE
                            actionView.startAnimation(animation)
                        } else {
                            actionView.clearAnimation()
                        }
                    }
                }
            }
            errorSubject.observeNonNull(viewLifecycleOwner) {
                // Re-enables retry so the user can try again after the dialog.
                pdfMenuItem?.isEnabled = true
                requireActivity().showPdfDownloadErrorDialog(it)
            }
            // Each result, passed through debounceLiveData with 500 ms, triggers shareFile.
            resultLiveData.debounceLiveData(500L).observeWrapped(viewLifecycleOwner) { shareFile() }
        }
    }

    private fun setupToolbar() {
        with(binding) {
            toolbar.inflateMenu(R.menu.reader_menu)
            setupToolbar(toolbar, getTitle(pdfType), null, null, null, true)
        }
    }

    // The toolbar is the activity's action bar (setupToolbar), which fills its menu from the options menu.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(R.menu.reader_menu, menu)

    /**
     * With no type, the title is the file name from the path; otherwise it is a string looked up
     * in a context localized to locale, or to "en" when locale is null.
     */
    private fun getTitle(type: PdfType?): String {
        return if (type == null) {
            getDefaultFileName()
        } else {
            val localizedContext = requireContext().getLocalizedContext(LanguageCode.validate(locale ?: "en"))
            localizedContext.getString(type.toName())
        }
    }

    private fun getDefaultFileName(): String = filePath?.let(::getFileNameFromPath).orEmpty()

    private fun getFileNameFromPath(filePath: String): String {
        // "/data/x/report.pdf" gives "report.pdf", a path with no slash is returned whole, and a
        // trailing slash gives "".
        val index = filePath.lastIndexOf('/')
        return if (index == -1) filePath else filePath.substring(index + 1)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> navigateBack()
            R.id.load_menu -> {
                // Kept disabled until the render ends or the download fails, which stops repeated retries.
                item.isEnabled = false
                // Stored so the loading, error and render callbacks can animate or re-enable it.
                pdfMenuItem = item
                retryDownload()
            }

            R.id.clear_menu -> {
                viewModel.clearResults()
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun shareFile() {
        // Sharing happens only once filePath is known.
        runWithActivity { activity ->
            filePath?.let { path ->
                File(path).let {
                    activity.startChooser(createShareIntent(getFileUri(it)))
                }
            }
        }
    }

    private fun renderPdf(filePath: String) {
        this.filePath = filePath
        startRendering(pdfRenderer.loadPdf(filePath))
    }

    private fun getFileUri(file: File): Uri {
        // The URI comes from the injected FileProvider authority. getUriForFile throws
        // IllegalArgumentException when the file is outside the provider's configured roots.
        return FileProvider.getUriForFile(requireContext(), fileProviderName, file)
    }

    private fun startRendering(renderCompletable: Completable) {
        // Disposing the previous subscription first keeps only one render active. The item stays
        // disabled until this render completes or fails.
        pdfMenuItem?.isEnabled = false
        downloadTask.disposeQuietly()
        downloadTask = renderCompletable
            .subscribe({
                pdfMenuItem?.isEnabled = true
            }, {
                pdfMenuItem?.isEnabled = true
            })
    }

    private fun downloadPdf(isRetry: Boolean = false) {
        viewModel.openPdf(
            pdfFactory.createPdfFile(fileName, locale!!, pdfType!!),
            isRetry,
        )
    }

    override fun navigateBack() {
        router.goBack()
    }

    companion object {

        private const val ARG_PDF_DATA = "ARG_PDF_DATA"

        /**
         * Shared by all instances: true from onViewCreated until onDestroyView of whichever
         * instance ran last.
         */
        var isViewShown: Boolean = false
            private set

        fun newInstance(data: PdfData): PdfNativeReaderFragment {
            // Stores the data under ARG_PDF_DATA, where the pdfData lazy reads it back.
            return PdfNativeReaderFragment().withArguments(ARG_PDF_DATA to data)
        }
    }
}
