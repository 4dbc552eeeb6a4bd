/*
 * Contract for opening an external destination with one call that takes no arguments.
 */
package app.review

interface ExternalLauncher {
    fun launch()
}
