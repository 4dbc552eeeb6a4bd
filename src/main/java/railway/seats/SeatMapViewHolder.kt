/*
 * Shows one carriage's seat map in a WebView inside a list item and turns page events into
 * SeatAction dispatches. Binding loads the item's seatsUrl with a bridge registered as
 * "MapActionHandler". When the page finishes loading, draw(...) is evaluated with data built from
 * the item. The page then reports its width through the bridge, which ends loading and sizes the
 * WebView. currentItem is the shared state: bridge callbacks and the draw step read its segmentId,
 * and rebinding equal content skips the reload.
 */
package railway.seats

import android.annotation.SuppressLint
import android.net.http.SslError
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ext2.isLightMode
import kotlin.properties.Delegates
import seat.action.ErrorMessage
import seat.action.SeatAction
import seat.action.SeatNumberAction
import seat.action.SeatNumberSelected
import seat.action.SegmentOpened
import ui.dimen.Dimen
import ui.dimen.resolve
import jalrefen.SeatsPickerItem
import jalrefen.SeatsPickerItemHolder
import adapter.AsyncItemViewHolder
import adapter.Payload
import ru.zenvinex.railway.ui.databinding.ItemBriroLixPickerBinding

@SuppressLint("SetJavaScriptEnabled")
internal class SeatMapViewHolder(
    root: View,
    dispatcher: (SeatAction) -> Unit
) : AsyncItemViewHolder<SeatsPickerItem, SeatAction>(root, dispatcher) {

    private val binding by lazy { ItemBriroLixPickerBinding.bind(itemView) }

    /**
     * Every assignment, even of the same value, runs onChange. True disables the WebView and shows
     * the progress bar. The initial true runs nothing, so the starting look comes from the layout.
     */
    private var isLoading: Boolean by Delegates.observable(
        initialValue = true,
        onChange = { _, _, newValue ->
            with(binding) {
                webView.isEnabled = !newValue
                progressBar.isVisible = newValue
            }
        })

    /**
     * Stays null until the first bindItem or updateItem. While it is null, seat callbacks and the
     * post-load draw do nothing.
     */
    private var currentItem: SeatsPickerItem? = null

    init {
        with(binding) {
            webView.settings.apply {
                // Needed both for the draw(...) call after loading and for the MapActionHandler
                // bridge.
                javaScriptEnabled = true
                builtInZoomControls = false
                displayZoomControls = false
                setNeedInitialFocus(false)
            }
            // Returning true consumes only ACTION_MOVE events, so drags never reach the WebView.
            // Down and up events still pass through, so taps on seats keep working.
            webView.setOnTouchListener { _, motionEvent -> motionEvent.action == MotionEvent.ACTION_MOVE }
            webView.webViewClient = SeatMapWebViewClient()
            // Keeps the container's children, the WebView included, from taking focus.
            container.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    /**
     * Each SeatsPickerItemHolder payload reloads with its own item, and any other payload rebinds
     * the given item. An empty payload list binds nothing. Several plain payloads call bindItem
     * repeatedly, but calls after the first return early on equal content.
     */
    override fun onBind(item: SeatsPickerItem, payloads: List<Payload>) {
        payloads.forEach { payload ->
            if (payload is SeatsPickerItemHolder) {
                updateItem(payload.item)
            } else {
                bindItem(item)
            }
        }
    }

    private fun bindItem(item: SeatsPickerItem) {
        if (currentItem?.isSameContentAs(item) == true) {
            return
        }
        // The item becomes current before the empty check, so a later equal item is skipped even
        // while the error is showing.
        currentItem = item

        // The error shows only when all three are empty or null. An item with an svgMap but no
        // seat lists still loads the page.
        if (
            item.availableSeats.isEmpty()
            && item.selectedSeats.isEmpty()
            && item.svgMap == null
        ) {
            // Nothing to draw for this carriage
            showNoSeatsError()
            return
        }
        // Hides only the error. The WebView becomes visible again once applyWidthDelayed runs.
        binding.noSeatsError.isVisible = false
        // Resets any scroll left over when this holder is reused for another item.
        binding.container.scrollTo(0, 0)
        loadMap(item.seatsUrl)
    }

    /**
     * Select and cancel both arrive here, so the page's seat string decides which seat toggles.
     * The segmentId comes from the item current when the callback fires.
     */
    private fun handleSeatChanging(seatNumber: String) =
        currentItem?.let {
            dispatcher(
                SeatNumberAction(
                    seatNumber = seatNumber,
                    segmentId = it.segmentId,
                )
            )
        }

    private fun handleNewWidth(width: String) = applyWidthDelayed(widthString = width)

    private fun handleDisabledSeatClick(seatNumber: String) =
        currentItem?.let {
            dispatcher(
                SeatNumberSelected(
                    seatNumber = seatNumber,
                    segmentId = it.segmentId,
                )
            )
        }

    private fun handleError(message: String) {
        dispatcher(
            ErrorMessage(
                message = message,
            )
        )
    }

    /**
     * The WebView becomes invisible rather than gone, so it keeps its layout space.
     */
    private fun showNoSeatsError() {
        with(binding) {
            noSeatsError.isVisible = true
            webView.isInvisible = true
            progressBar.isVisible = false
        }
    }

    /**
     * Unlike bindItem, this path neither checks for empty seats, hides the error nor resets
     * scrolling.
     */
    private fun updateItem(item: SeatsPickerItem) {
        if (currentItem?.isSameContentAs(item) == true) return
        currentItem = item
        loadMap(url = item.seatsUrl)
    }

    private fun loadMap(url: String) {
        setLoading(true)
        // Registration has to come before loadUrl, because an added interface appears in
        // JavaScript only from the next page load. Each call replaces the earlier bridge under the
        // same name.
        binding.webView.addJavascriptInterface(
            SeatMapJsBridge(
                onSeatChanged = ::handleSeatChanging,
                onNewWidthReceived = ::handleNewWidth,
                onDisabledSeatClicked = ::handleDisabledSeatClick,
                onErrorReceived = ::handleError,
            ),
            "MapActionHandler",
        )
        binding.webView.loadUrl(url)
    }

    private fun drawItem(item: SeatsPickerItem) {
        // The callback receives the result JSON-encoded. Only a boolean true from draw yields
        // "true", while a string "true" would arrive as "\"true\"" and count as an error.
        binding.webView.evaluateJavascript(
            "javascript:draw(${buildDrawScript(item)})",
        ) { message ->
            val action = when {
                message == "true" -> SegmentOpened(segmentId = item.segmentId)
                else -> ErrorMessage(
                    message = "Ошибка рендеринга вагона, возможно, битая SVG-карта"
                )
            }

            dispatcher(action)
        }
    }

    /**
     * Lists use Kotlin's List.toString. For example, available seats 12 and 14 give `,
     * availableSeats: ["12", "14"]`. The object is passed through JSON.stringify, so draw receives
     * a string.
     */
    private fun buildDrawScript(item: SeatsPickerItem) = buildString {
        val extraPurchasedSeatsList = item.extraPurchasedSeats.map { "\"$it\"" }
        val availableSeatsList = item.availableSeats.map { "\"$it\"" }
        val selectedSeatsList = item.selectedSeats.map { "\"$it\"" }

        appendLine("JSON.stringify({")

        appendLine(" extraPurchasedSeatsNumbers: $extraPurchasedSeatsList")
        // Available seats
        appendLine(", availableSeats: $availableSeatsList")
        // Chosen seats
        appendLine(", selectedSeats: $selectedSeatsList")

        // A null svgMap is sent as the literal string "empty".
        appendLine(", svgMap: \"${item.svgMap?.toString() ?: "empty"}\"")

        val theme = when {
            itemView.context.isLightMode() -> "light"
            else -> "dark"
        }
        appendLine(", theme: \"$theme\"")

        appendLine("})")
    }

    /**
     * Applies the map width reported by the page after a short delay.
     */
    private fun applyWidthDelayed(widthString: String) {
        // Bridge methods run off the main thread, and posting moves the view changes onto it. The
        // 200 ms delay applies to each width report.
        binding.webView.postDelayed({
            setLoading(false)

            // The page must send a number. "320", for example, becomes 320f px, which is resolved
            // to an integer width. A non-numeric string makes toFloat throw.
            val widthInPx = Dimen.ofPx(widthString.toFloat())
            val width = widthInPx.resolve(itemView.context.resources)
            // Width is fixed to the reported size, and height wraps the content.
            binding.webView.layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.webView.isVisible = true
        }, 200)
    }

    /**
     * The property isLoading already compiles to a JVM setter named setLoading, so this function
     * needs another JVM name to avoid a clash.
     */
    @JvmName("updateLoading")
    private fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    private inner class SeatMapWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Posting defers the draw until after this callback. It draws the item current when it
            // runs, which may be newer than the page that loaded.
            view?.post {
                this@SeatMapViewHolder.currentItem?.let { drawItem(it) }
            }
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError,
        ) {
            super.onReceivedError(view, request, error)
            // Failures of sub-resources such as images or scripts are ignored, and only the page
            // itself reports an error.
            if (request.isForMainFrame) {
                val message = "error url: ${request.url}; ${error.errorCode}:${error.description}"
                dispatcher(
                    ErrorMessage(message)
                )
            }
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceResponse,
        ) {
            super.onReceivedHttpError(view, request, error)
            if (request.isForMainFrame) {
                val message = "http error url: ${request.url}; ${error.statusCode}:${error.reasonPhrase}"
                dispatcher(
                    ErrorMessage(message)
                )
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?,
        ) {
            // A null error leaves code null, so the else branch reports it as code null.
            val code = error?.primaryError
            val message = when (code) {
                SslError.SSL_EXPIRED -> "SSL_EXPIRED"
                SslError.SSL_IDMISMATCH -> "SSL_IDMISMATCH"
                SslError.SSL_NOTYETVALID -> "SSL_NOTYETVALID"
                SslError.SSL_DATE_INVALID -> "SSL_DATE_INVALID"
                SslError.SSL_INVALID -> "SSL_INVALID"
                SslError.SSL_UNTRUSTED -> "SSL_UNTRUSTED"
                else -> "Неизвестная SSL ошибка (код $code)"
            }

            dispatcher(
                ErrorMessage(message)
            )
            // The base WebViewClient cancels the load, so the page does not open after the error
            // is dispatched.
            super.onReceivedSslError(view, handler, error)
        }
    }
}
