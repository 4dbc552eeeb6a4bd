/*
 * Reset action that sets the account first name, then the referral code, to empty strings.
 */
package booking3

import account.session.AccountView
import bookingapi.ReferralCodeRepo
import bookingapi.ResetAction

internal class ReferralCodeReset(
    private val account: AccountView,
    private val referralCodeRepo: ReferralCodeRepo,
) : ResetAction {

    override fun invoke() {
        account.setFirstName("")
        referralCodeRepo.setCode("")
    }
}
