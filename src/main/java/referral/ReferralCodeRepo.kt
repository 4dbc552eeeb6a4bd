package referral

import checkout.summary.ReferralCode
import io.reactivex.Observable

/** The referral code the user entered for checkout and whether it may be used. */
interface ReferralCodeRepo {
    fun updateCode(code: String)
    fun setReferralCode(referralCode: ReferralCode)
    fun observeReferralCode(): Observable<ReferralCode>
}
