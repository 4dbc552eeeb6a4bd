/*
 * Holds the current referral code and publishes its changes as Optional values through a subject,
 * with the current value sent first to each new subscriber.
 */
package referralcode

import optional.Optional
import optional.toOptional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import booking5.ReferralCode

class ReferralCodeStore {

    private val inputSubject: PublishSubject<Optional<ReferralCode>> = PublishSubject.create()

    // Emits the current code first, then every change
    val stateStream: Observable<Optional<ReferralCode>> = inputSubject.startWith(
        Observable.fromCallable { referralCode.toOptional() }
    )

    /**
     * The setter emits only when the new value differs from the old one, so assigning the same
     * code again is silent; null emits an empty Optional.
     */
    var referralCode: ReferralCode? = null
        set(value) {
            if (field != value) {
                field = value
                inputSubject.onNext(value.toOptional())
            }
        }
}
