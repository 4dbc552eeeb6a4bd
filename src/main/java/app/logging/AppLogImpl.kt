package app.logging

import android.content.Context
import android.util.Log
import logging.AppLog

/** The app's log: writes to the system log under the build flavour, keeping the keys set for error reports. */
class AppLogImpl(private val context: Context, private val appFlavor: String) : AppLog {

    private val keys = LinkedHashMap<String, String?>()

    override fun log(message: String) { Log.i(appFlavor, message) }

    override fun log(tag: String, message: String) { Log.i(tag, message) }

    override fun logMessage(message: String) = log(message)

    override fun setKey(key: String, value: String?) { keys[key] = value }

    override fun logEvent(event: String, params: Map<String, Any?>?) = log("$event $params")

    override fun report(throwable: Throwable) = logException(throwable)

    override fun setClientId(id: String) = setKey("client_id", id)

    override fun logException(throwable: Throwable) { Log.e(appFlavor, "${context.packageName} $keys", throwable) }
}
