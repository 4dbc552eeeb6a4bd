/*
 * Gives referral code strings a distinct type, usually without a wrapper object.
 */
package booking5

@JvmInline
value class ReferralCode(val value: String)
