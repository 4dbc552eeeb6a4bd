/*
 * Builds a BonusViewState for one card position by comparing that position with the user's own
 * card position. createViewState calls updateBonusState, which writes the singleton's private
 * fields and then updateWarning, and the result is copied from those fields. The fields are never
 * reset, so a null bonus reuses the values left by the previous call.
 */
package bonus.state

import ru.zenvinex.api.remote.models.bonus.Bonus
import ru.zenvinex.api.remote.models.bonus.TypeSettingsItemJson

object BonusViewStateFactory {
    private var referralBonusAmount: Long = 0
    private var spentAmount: Long = 0
    private var isNeedSpent: Boolean = false
    private var percentAmount = 0.0
    private var warningType: String = "without_warning"
    private var warningPayload: Any? = ""

    /**
     * Position 1 maps to gold and 2 to platinum; every other position, including null, uses the
     * regular settings, and a null bonus yields null.
     */
    private fun findTypeSettings(i: Int?, bonus: Bonus?): TypeSettingsItemJson? = when {
        bonus == null -> null
        i == 1 -> bonus.typeSettings["gold"]
        i == 2 -> bonus.typeSettings["platinum"]
        else -> bonus.typeSettings["regular"]
    }

    private fun updateBonusState(position: Int, bonus: Bonus?, userCardPosition: Int) {
        if (bonus == null) {
            return
        }

        referralBonusAmount = bonus.referralInviteBonusAmount
        if (position == userCardPosition) {
            spentAmount = bonus.totalBonusAmountSpent
            isNeedSpent = false
        }

        findTypeSettings(position, bonus)?.let {
            percentAmount = it.humanPercent
            // Cards above the user's card show the spend threshold for that level; for example,
            // with the user at 0, position 2 shows the platinum threshold with isNeedSpent true.
            if (position > userCardPosition) {
                spentAmount = it.spendAmountThreshold
                isNeedSpent = true
            }
        }

        updateWarning(position, bonus, userCardPosition)
    }

    private fun updateWarning(position: Int, bonus: Bonus, userCardPosition: Int) {
        // The expiry warning takes priority over the low-balance one, which applies only at
        // position 0; its payload is the shortfall, so a threshold of 500 and an amount of 320
        // give 180.
        when {
            isExpiringSoon(bonus) && position == userCardPosition -> {
                warningType = "expired_bonuses"
                warningPayload = bonus.expiredAt
            }

            !bonus.isAbleToUse && position == 0 -> {
                val minimumNeeded = bonus.useThresholdBonusAmount - bonus.amount
                warningType = "need_more_bonuses"
                warningPayload = minimumNeeded
            }

            else -> {
                warningType = "without_warning"
                warningPayload = ""
            }
        }
    }

    private fun isExpiringSoon(bonus: Bonus?): Boolean = bonus?.expiredAt?.let {
        // The window is 60 days in milliseconds (5,184,000,000); an expiry date already in the
        // past also counts, because the difference is negative.
        it.time - System.currentTimeMillis() < 60L * 60L * 24L * 60L * 1000L
    } ?: false

    fun createViewState(
        position: Int,
        animate: Boolean,
        bonus: Bonus?,
        userCardPosition: Int,
        isRefferalsEnabled: Boolean,
    ): BonusViewState {
        val isUserCard = userCardPosition == position
        updateBonusState(position, bonus, userCardPosition)

        return BonusViewState(
            position = position,
            animate = animate,
            isUserCard = isUserCard,
            referralBonusAmount = if (isRefferalsEnabled) referralBonusAmount else 0L,
            spentAmount = spentAmount,
            isNeedSpent = isNeedSpent,
            percentAmount = percentAmount,
            warningType = warningType,
            warningPayload = warningPayload,
        )
    }
}
