/*
 * Plain holder of bonus amounts, two percentages and an integer multiplier; unlike its neighbours,
 * not Serializable.
 */
package app.payment6

data class BonusState(
    val availableAmount: Long,
    val welcomeBonusAmount: Long,
    val ticketPercent: Float,
    val additionsPercent: Float,
    val crossaleMultiplier: Int
)
