package ru.zenvinex.debug_panel.ui.screen

/**
 * The debug panel's check of a host replacement: as its error text says, the URL must begin with
 * "http://" or "https://" and end with "/".
 */
object UrlValidator {
    private val URL = Regex("^https?://\\S+/$")

    fun isValidUrl(url: String): Boolean = URL.matches(url)
}
