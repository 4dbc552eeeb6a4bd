/*
 * Extension helpers that classify URL strings, open links in an external viewer and turn a map of
 * query-style parameters into passenger ages. The link helpers go from a string to a Uri to a view
 * intent, and a failure to find any handler is shown as an error dialog.
 */
package app.booking11

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.helpers.showErrorDialog

fun String.isZenvinexUrl(): Boolean =
    startsWith("https://www.flights.example")
                ||
            startsWith("https://flights.example")
                ||
            startsWith("https://www.flights-global.example")
                ||
            startsWith("https://flights-global.example")
                ||
            startsWith("http://www.flights.example")
                ||
            startsWith("http://flights.example")
                ||
            startsWith("http://www.flights-global.example")
                ||
            startsWith("http://flights-global.example")

fun String.isPdfUrl(): Boolean =
    endsWith(".pdf", ignoreCase = true)

fun Context.openLink(link: String) = openUri(Uri.parse(link))

/**
 * NEW_TASK is set because the receiver may be any Context, not only an Activity. If no app handles
 * the Uri, the exception is caught and shown instead of crashing.
 */
fun Context.openUri(uri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    try {
        startActivity(intent)
    } catch (ex: ActivityNotFoundException) {
        showErrorDialog(throwable = ex)
    }
}

/**
 * With child=2 and infant=1 and no "childrenAges", this gives [7, 7, 0]. A "childrenAges" value
 * such as "[3,5]" replaces those defaults entirely and ignores the counts. Entries that don't
 * parse as integers, including ones with spaces, are dropped.
 */
fun Map<String, String>.buildPassengerAges(): List<Int> {
    val ageTwoYears = 7
    val childrenCount = this["child"]?.toIntOrNull() ?: 0
    val infantCount = this["infant"]?.toIntOrNull() ?: 0
    return (List(childrenCount) { ageTwoYears } + List(infantCount) { 0 }).let { itemsDefaultAge ->
        this@buildPassengerAges["childrenAges"]?.let { rawAges ->
            rawAges
                .substringAfter("[")
                .substringBeforeLast("]")
                .split(",")
                .mapNotNull { it.toIntOrNull() }
        } ?: itemsDefaultAge
    }
}
