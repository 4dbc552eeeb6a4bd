/*
 * Declares a contract for a dismissed flag, an availability check, Completable registration of an
 * account and a Firebase token, a token update and an error count.
 */
package app.marketing

import io.reactivex.subjects.PublishSubject
import io.reactivex.Completable

interface NotificationSettingsRepository {

    fun setDismissed(value: Boolean)
    fun isDismissed(): Boolean
    fun isAvailable(): Boolean

    fun registerAccount(accountId: String, authToken: String?): Completable
    fun registerFirebaseToken(authToken: String?, fireBaseToken: String?): Completable

    fun updateToken(galvenorUid: String, galvenorToken: String?)

    fun setErrorCount(count: Int)

    fun getError(): PublishSubject<Int>

}
