/*
 * Shows a PDF file as a zoomable list with one item per page, swapping a placeholder for the list
 * once loading completes. createView should run before loadPdf, since it fills the view fields and
 * the error message used when opening fails. loadPdf returns a deferred Completable. On
 * subscription it opens a PdfRenderer, builds the page adapter and then replaces the previous
 * renderer. close() clears the views and closes the current renderer.
 */
package app.pdf2

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics8.AnalyticsService
import app.lists.ui.ItemAdapter
import app.lists.ui.ItemViewHolder
import pdfpages.PdfPageViewHolder
import pdfresources.Ids
import pdfresources.Layouts
import pdfresources.Strings
import ru.zenvinex.pdf.ui.tools.ZoomRecyclerView
import io.reactivex.Completable
import java.io.File
import java.io.IOException

class PdfPresenter(private val analytics: AnalyticsService) : PdfView {

    private var recyclerView: ZoomRecyclerView? = null

    private var placeholderView: View? = null

    /**
     * Renderer behind the adapter now shown. It is closed when a later load replaces it or when
     * close() runs.
     */
    private var currentRenderer: PdfRenderer? = null

    /**
     * Filled in createView. Used as the message of the Throwable raised when the file cannot be
     * opened.
     */
    private var errorMessage: String = ""

    /**
     * Items are page indices. Every holder it creates shares the one renderer passed in.
     */
    class PageAdapter(pages: List<Int>, private val renderer: PdfRenderer): ItemAdapter<Int>(pages) {
        override fun onCreateViewHolder(parent: ViewGroup, type: Int): ItemViewHolder<Int> {
            return PdfPageViewHolder(parent, renderer)
        }
    }

    /**
     * Drops only the view references. The renderer stays open until close() or the next load.
     */
    override fun reset() {
        recyclerView = null
        placeholderView = null
    }

    override fun createView(fragment: Fragment, container: ViewGroup?): View {
        val view = fragment.layoutInflater.inflate(Layouts.pdfViewer, container, false)
        recyclerView = view.findViewById(Ids.recyclerView)
        placeholderView = view.findViewById(Ids.placeholder)
        errorMessage = fragment.getString(Strings.pdfOpenError)
        return view
    }

    override fun loadPdf(pdfFilePath: String?): Completable {
        // A null or empty path completes at once, without showing the loading state or logging.
        if (pdfFilePath.isNullOrEmpty()) return Completable.complete()
        analytics.logMessage("${PdfPresenter::class.java.simpleName}: $pdfFilePath")
        // The loading state is shown as soon as loadPdf is called, even if the returned
        // Completable is never subscribed.
        showLoading()
        return openDocument(File(pdfFilePath))
    }

    @Throws(IOException::class)
    private fun openRenderer(pdfFile: File): PdfRenderer {
        val parcelFileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
        return PdfRenderer(parcelFileDescriptor)
    }

    private fun setPageAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView?.setEnableScale(true)
        recyclerView?.setAdapter(adapter)
        // Scaling is switched on every time a new adapter is set.
        adapter.notifyDataSetChanged()
    }

    private fun openDocument(pdfFile: File): Completable {
        // Deferring means the file is opened only on subscription, and each subscription opens its
        // own renderer.
        return Completable.defer {
            val renderer = try {
                openRenderer(pdfFile)
            } catch (e: IOException) {
                throw Throwable(errorMessage)
            }
            // The renderer is closed here on disposal; once loaded, it is closed by close() or by
            // the next load.
            createPageLoad(renderer).doOnDispose { renderer.close() }
        }.doOnComplete {
            // The content is shown only on success. After an error, the placeholder stays visible.
            showContent()
        }
    }

    private fun createPageLoad(renderer: PdfRenderer): Completable {
        return Completable.fromAction {
            val pageCount = renderer.pageCount
            analytics.logMessage("${PdfPresenter::class.java.simpleName}: pageCount = $pageCount")
            // A document with pageCount 3 gives pages [0, 1, 2]. A pageCount of 0 gives an empty
            // list and an empty adapter.
            val pages = (0 until pageCount).map { it }
            setPageAdapter(PageAdapter(pages, renderer))
            // The old renderer is closed only after the new adapter is set, so the list is never
            // left on an adapter whose renderer is already closed.
            currentRenderer?.close()
            currentRenderer = renderer
        }
    }

    /**
     * This clears view references and closes the loaded renderer.
     */
    override fun close() {
        reset()
        currentRenderer?.close()
        // Cleared so that a later load does not close this renderer a second time.
        currentRenderer = null
    }

    fun showContent() {
        // Both visibility toggles do nothing if the views were never created or were reset.
        recyclerView?.setVisibility(View.VISIBLE)
        placeholderView?.setVisibility(View.GONE)
    }

    fun showLoading() {
        recyclerView?.setVisibility(View.GONE)
        placeholderView?.setVisibility(View.VISIBLE)
    }
}
