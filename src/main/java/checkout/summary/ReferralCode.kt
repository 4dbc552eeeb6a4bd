/*
 * Pairs a referral code string with its isCorrect flag, compared by value.
 */
package checkout.summary

data class ReferralCode(
    val code: String,
    val isCorrect: Boolean,
)
