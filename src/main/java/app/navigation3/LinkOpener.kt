/*
 * Declares a single operation that opens a link given as a string.
 */
package app.navigation3

interface LinkOpener {
    fun openLink(url: String)
}
