package localeremote

import app.account.subscription.AccountTokenRequest
import app.account.subscription.UnsubscriptionInfo
import localeapi.LocaleApi
import we.v_2

class LocaleRemoteSource(private val api: LocaleApi) {
    fun updateLocale(request: AccountTokenRequest): v_2<UnsubscriptionInfo> = api.updateLocale(request)
}
