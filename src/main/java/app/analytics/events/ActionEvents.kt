package app.analytics.events

interface ActionEvents {
    fun trackCancel()
    fun trackAction(action: String?, value: String?)
    fun trackActionError(action: String?, error: Throwable?)
    fun trackSection(action: String?, section: EventSection)
    fun trackName(name: String?)
    fun trackPair(name: String?, value: String?)
    fun trackDone()
    fun trackValue(name: String?, value: String?)

    /**
     * key is the string form of each section; renaming a constant leaves it unchanged.
     */
    enum class EventSection(val key: String) {
        OPEN_MAIL("open_mail"),
        ACCOUNT("account");
    }
}
