/*
 * Declares the single call for writing a plain text message to a log.
 */
package app.analytics8

interface MessageLogger {
    fun logMessage(message: String)
}
