package ru.zenvinex.api.remote.models.bonus

import com.google.gson.annotations.SerializedName

/**
 * The bonus program's terms that hold without an account. Amounts arrive in kopecks.
 */
data class VariablesJson(
    @SerializedName("first_buy_bonus") val firstBuyBonusAmount: Long = 0,
    @SerializedName("crossale_multiplier") val crossaleMultiplier: Int = 1,
    @SerializedName("referral_invite_bonus") val referralInviteBonusAmount: Long = 0,
)
