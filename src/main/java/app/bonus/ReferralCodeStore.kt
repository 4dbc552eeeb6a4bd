/*
 * Holds the referral code in a subject seeded with an empty code and false, so observers always
 * replay the latest value and updateCode always has a value to copy.
 */
package app.bonus

import checkout.summary.ReferralCode
import referral.ReferralCodeRepo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

class ReferralCodeStore : ReferralCodeRepo {

    private val codeSubject: BehaviorSubject<ReferralCode> = BehaviorSubject.createDefault(ReferralCode("", false))

    override fun updateCode(code: String) {
        // The seeded default means value is non-null here, and only the code changes while the
        // other field is kept.
        val previous = codeSubject.value!!
        codeSubject.onNext(previous.copy(code = code))
    }

    override fun setReferralCode(referralCode: ReferralCode) {
        codeSubject.onNext(referralCode)
    }

    override fun observeReferralCode(): Observable<ReferralCode> = codeSubject

}
