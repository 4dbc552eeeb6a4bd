package app.analytics.login

import params.BasicParams

/**
 * Event для обработки неуспешных попыток входа.
 *
 * @param socialNetwork - тип соцсети, через которую пользователь пытался выполнить вход
 * @param errorStatus - сообщение при неуспешном входе с сервера
 * @param errorKey - ключ ошибки с сервера
 * @param source - источник события
 * @param clientError - сообщение, отправленное с клиента
 */
class AndroidLoginErrorEvent(
    socialNetwork: String?,
    errorStatus: String?,
    errorKey: String?,
    clientError: String?,
    source: String?
) : BasicParams() {
    /**
     * Runs during construction, so every instance already carries the error fields. Null arguments
     * are passed through unchanged.
     */
    init {
        LoginErrorFields.addLoginErrorFields(this, socialNetwork, errorStatus, errorKey, clientError, source)
    }

    /**
     * Differs from LoginErrorEvent only by the android. prefix and the base class. The fields are
     * identical.
     */
    override val eventName: String get() = "android.account.login.error"
}
