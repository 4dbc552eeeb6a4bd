package account.session

import account.notification.AccountNotification
import vf.d_2
import we.o_2

class AccountNotificationRelay {
    private val subject: d_2<AccountNotification> = d_2.create()

    val notifications: o_2<AccountNotification> = subject.hide()

    /**
     * Every call hands its notification to the single subject behind notifications.
     */
    fun emit(accountNotification: AccountNotification) {
        subject.onNext(accountNotification)
    }
}
