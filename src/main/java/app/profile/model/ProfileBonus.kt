/*
 * Holds a profile's bonus amount as a Long and its rank text.
 */
package app.profile.model

data class ProfileBonus(
    val amount: Long,
    val rank: String
)
