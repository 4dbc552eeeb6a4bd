/*
 * Logs a throwable by passing its toString text to logMessage.
 */
package app.analytics8

fun MessageLogger.logError(error: Throwable) {
    logMessage(error.toString())
}
