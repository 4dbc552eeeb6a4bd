package app.analytics.login

import params.BasicParams

/**
 * Emitted when an authorization form opens.
 */
class ViewLoginEvent(source: String?) : BasicParams() {

    /**
     * Shares the source key with LoginShowEvent through LoginSourceFields.
     */
    init {
        LoginSourceFields.addSourceField(this, source)
    }

    override val eventName: String get() = "view_login"
}
