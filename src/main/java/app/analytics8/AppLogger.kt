package app.analytics8

/** The name the ancillaries (cyrovia) code gives the app's message logger. */
typealias AppLogger = MessageLogger

/** Logs an error through the message logger, as its class and message. */
fun AppLogger.log(error: Throwable) = logMessage(error.toString())
