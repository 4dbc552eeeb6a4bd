/*
 * Forwards calls from the seat map page's JavaScript to four Kotlin callbacks given by the owner.
 * Each method passes its string straight through, and both select and cancelSelect reach the same
 * seat-change callback.
 */
package railway.seats

import android.webkit.JavascriptInterface

/**
 * Receives callbacks from the seat map page's JavaScript.
 */
internal class SeatMapJsBridge(

    private val onSeatChanged: (seatString: String) -> Unit,

    private val onNewWidthReceived: (width: String) -> Unit,

    private val onDisabledSeatClicked: (seatString: String) -> Unit,

    private val onErrorReceived: (error: String) -> Unit,
) {

    @JavascriptInterface
    fun select(seatString: String) {
        onSeatChanged(seatString)
    }

    @JavascriptInterface
    fun cancelSelect(seatString: String) {
        onSeatChanged(seatString)
    }

    @JavascriptInterface
    fun getMapWidth(width: String) {
        onNewWidthReceived(width)
    }

    @JavascriptInterface
    fun clickDisabledSeat(seatString: String) {
        onDisabledSeatClicked(seatString)
    }

    /**
     * Without an argument, this overload routes through crash(error) with a fixed message, so the
     * error callback always receives a non-empty string.
     */
    @JavascriptInterface
    fun crash() {
        crash("Ошибка логики в карте вагона")
    }

    @JavascriptInterface
    fun crash(error: String) {
        onErrorReceived(error)
    }
}
