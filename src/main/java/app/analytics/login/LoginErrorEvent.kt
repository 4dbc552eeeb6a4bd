package app.analytics.login

import params.AnalyticsEvent

/**
 * Event для обработки неуспешных попыток входа.
 *
 * @param socialNetwork - тип соцсети, через которую пользователь пытался выполнить вход
 * @param errorStatus - сообщение при неуспешном входе с сервера
 * @param errorKey - ключ ошибки с сервера
 * @param source - источник события
 * @param clientError - сообщение, отправленное с клиента
 */
class LoginErrorEvent(
    socialNetwork: String?,
    errorStatus: String?,
    errorKey: String?,
    clientError: String?,
    source: String?
) : AnalyticsEvent() {

    /**
     * Fills the same keys as AndroidLoginErrorEvent through the shared helper, so the two events
     * stay in step.
     */
    init {
        LoginErrorFields.addLoginErrorFields(this, socialNetwork, errorStatus, errorKey, clientError, source)
    }

    /**
     * AnalyticsEvent names events through eventName(), not through getEventName() as BasicParams
     * subclasses do.
     */
    override fun eventName(): String = "account.login.error"
}
