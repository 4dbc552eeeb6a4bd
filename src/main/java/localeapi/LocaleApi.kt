package localeapi

import app.account.subscription.AccountTokenRequest
import app.account.subscription.UnsubscriptionInfo
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Single

/** The account's locale on the server; the answer lists the newsletters it unsubscribed. */
interface LocaleApi {
    @POST("account/locale/update.json")
    fun updateLocale(@Body request: AccountTokenRequest): Single<UnsubscriptionInfo>
}
