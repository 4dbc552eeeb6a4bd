package logging

import android.util.Log

/** Writes a message to the device log, tagged with the class of [source]. */
fun logInfo(source: Any, message: String) { Log.i(source.javaClass.simpleName, message) }

fun logWarning(source: Any, message: String) { Log.w(source.javaClass.simpleName, message) }

fun logError(source: Any, message: String) { Log.e(source.javaClass.simpleName, message) }
