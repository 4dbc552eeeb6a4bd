/*
 * Passes locale updates straight to LocaleApi and returns its Single unchanged, with no mapping or
 * error handling.
 */
package localeremote

import app.account.subscription.AccountTokenRequest
import app.account.subscription.UnsubscriptionInfo
import localeapi.LocaleApi
import io.reactivex.Single

class LocaleRemoteSource(private val api: LocaleApi) {
    fun updateLocale(request: AccountTokenRequest): Single<UnsubscriptionInfo> = api.updateLocale(request)
}
