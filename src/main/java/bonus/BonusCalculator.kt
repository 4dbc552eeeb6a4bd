package bonus

/**
 * Bonuses earned on an amount in minor units, by the formula app.pricing.BonusCalculator
 * applies to rouble prices.
 */
class BonusCalculator {
    fun calculate(priceAmount: Long, bonusPercent: Float): Long {
        val bonus = priceAmount * bonusPercent
        return ((bonus / 100).toLong() + (if (bonus.mod(100f) > 0f) 1 else 0)) * 100
    }

    fun calculateBonus(amount: Long, percent: Float): Long = calculate(amount, percent)
}
