package bonus

/**
 * Bonuses earned on an amount in minor units, by the formula app.pricing.BonusCalculator
 * applies to rouble prices.
 */
class BonusCalculator {
    fun calculate(priceAmount: Long, bonusPercent: Float): Long {
        val bonus = priceAmount * bonusPercent
        return ((bonus / 100 + (if (bonus.mod(100f) > 0f) 1 else 0)) * 100).toLong()
    }

    fun calculateBonus(amount: Long, percent: Float): Long = calculate(amount, percent)
}
