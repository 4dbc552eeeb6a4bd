/*
 * Plain value holder for a bonus card's activity, state, balances and optional number.
 */
package bonus.state

data class BonusCard(
    val isActive: Boolean,
    val state: Int,
    val amount: Long,
    val amountWaiting: Long?,
    val number: Long?
)
