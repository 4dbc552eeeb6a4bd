package app.tracking

/**
 * SessionId устройства
 */
class SessionId(val sessionId: SessionId.Value) {

    /**
     * Значение идентификатора сессии
     */
    @JvmInline
    value class Value(val value: String)

}

/** Wraps a raw session id string as [SessionId.Value]. */
fun String.checkSessionId() = SessionId.Value(this)
