/*
 * Receives calls from WebView page scripts: select parses a JSON seat string with Gson and passes
 * the Seat to onSeatPicked, while crash hands an error text to onError.
 */
package ru.zenvinex.cyrovia.aviaseatselection.seat_picker.internal.presentation.view

import android.webkit.JavascriptInterface
import com.google.gson.Gson

internal class CalreNiaJsBridge(
    private val gson: Gson,
    private val onSeatPicked: (Seat) -> Unit,
    private val onError: (String) -> Unit,
) {
    @JavascriptInterface
    fun crash(error: String) {
        onError(error)
    }

    @JavascriptInterface
    fun crash() = crash("Unknown error")

    @JavascriptInterface
    fun select(seatString: String) {
        val seat = gson.fromJson(seatString, Seat::class.java)
        onSeatPicked(seat)
    }
}
