package app.analytics8

/** The name the ancillaries (cyrovia) code gives the app's message logger. */
typealias AppLogger = MessageLogger

/** The name the ancillaries code gives logError. */
fun AppLogger.log(error: Throwable) = logError(error)
