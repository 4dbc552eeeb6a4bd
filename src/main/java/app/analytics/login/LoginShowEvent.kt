package app.analytics.login

import params.AnalyticsEvent

/**
 * Логирует открытие авторизации.
 *
 * @param source - точка открытия авторизации
 */
class LoginShowEvent(source: String?) : AnalyticsEvent() {
    /**
     * Only the source key is attached, and a null source is still put.
     */
    init {
        LoginSourceFields.addSourceField(this, source)
    }

    override fun eventName(): String = "account.login.show"
}
