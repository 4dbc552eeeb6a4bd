/*
 * Relays account notifications: emit pushes each one into a PublishSubject, and notifications
 * exposes it read-only, so subscribers see only later emissions.
 */
package account.session

import account.notification.AccountNotification
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class AccountNotificationRelay {
    private val subject: PublishSubject<AccountNotification> = PublishSubject.create()

    val notifications: Observable<AccountNotification> = subject.hide()

    fun emit(accountNotification: AccountNotification) {
        subject.onNext(accountNotification)
    }
}
