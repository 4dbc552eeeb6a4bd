package logging

/** The app's log: messages, keys and events kept with its error reports. */
interface AppLog : ErrorLogger {

    fun log(message: String)

    fun log(tag: String, message: String)

    fun logMessage(message: String)

    fun setKey(key: String, value: String?)

    fun logEvent(event: String, params: Map<String, Any?>?)

    fun report(throwable: Throwable)

    fun setClientId(id: String)
}
