package host

import android.app.Application
import app.core.NetworkState
import app.pdf.PdfFileFactory
import app.pdf.PdfRepository
import app.pdf2.PdfView
import ui.pdf.PdfRouter

/**
 * What the navigation host activity's component hands to the screens it hosts, besides their own
 * dependencies.
 */
interface NavigatorHost {
    val navigator: PdfRouter
    val settings: PdfRepository
    val database: NetworkState
    val application: Application
    val preferenceStore: PdfView
    val baseUrl: String
    val formatter: PdfFileFactory

    /**
     * Implemented by the activity that hosts the screens.
     */
    interface Provider {
        val navigatorHost: NavigatorHost
    }
}
