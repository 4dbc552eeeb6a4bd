/*
 * Sends the user's language, country and currency to the account backend, but only when the
 * session is authorized. Any unsubscription codes in the reply become an UnsubscribeRequest event.
 * getLocaleCompletable picks between a no-op and the network path. makeNetworkRequest builds the
 * request from the session token, and mapCodesAndSendEvent matches the returned codes to
 * Newsletter values before sending them through the sink.
 */
package account.locale

import localeremote.LocaleRemoteSource
import app.account.subscription.AccountTokenRequest
import app.locale2.Language
import app.messages.MessageSink
import app.newsletter.Newsletter
import app.session.AuthSession
import app.settings.SettingRepository
import app.unsubscribe.UnsubscribeRequest
import io.reactivex.Completable

class LocaleSyncRepository(private val accountLocaleDataSource: LocaleRemoteSource,
                           private val accountDataSource: AuthSession,
                           private val sendEvent: MessageSink<UnsubscribeRequest>) : SettingRepository {
    override fun getLocaleCompletable(language: Language, country: String, currency: String): Completable {
        return if (accountDataSource.isAuthorized()) {
            makeNetworkRequest(language, country, currency)
        } else {
            Completable.complete()

        }
    }

    private fun makeNetworkRequest(language: Language, country: String, currency: String): Completable {
        // The non-null assertion relies on getLocaleCompletable having checked isAuthorized first;
        // reaching this path without a token throws NullPointerException.
        val token = accountDataSource.token!!
        val request = AccountTokenRequest(token, country, language.code, currency)

        // The event is sent as a side effect on success, and ignoreElement drops the response, so
        // callers only see completion or an error.
        return accountLocaleDataSource.updateLocale(request)
            .doOnSuccess {
                // A null list is treated as empty, so an UnsubscribeRequest with no newsletters is
                // still sent.
                mapCodesAndSendEvent(it.unsubscription ?: emptyList())
            }
            .ignoreElement()
    }

    private fun mapCodesAndSendEvent(requestedCodes: List<String>) {
        val unsubscribedNewsletters = arrayListOf<Newsletter>()
        // Codes without a matching newsletter are skipped
        requestedCodes.forEach { requestedCode ->
            Newsletter.values().find { it.code == requestedCode }?.let { unsubscribedNewsletters.add(it) }
        }

        sendEvent.invoke(UnsubscribeRequest(unsubscribedNewsletters))
    }
}
