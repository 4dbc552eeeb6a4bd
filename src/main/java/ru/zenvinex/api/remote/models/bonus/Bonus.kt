/*
 * Holds a bonus account's balances, limits and settings, with Gson keys on the annotated fields,
 * and works out how many bonus points can be spent on one order, in whole hundreds, and whether
 * the balance reaches the usage threshold.
 */
package ru.zenvinex.api.remote.models.bonus

import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.HashMap
import kotlin.math.floor

/**
 * Because amount and orderPriceAmount are mutable, getMaxToSpend and isAbleToUse reflect any value
 * assigned after construction.
 */
data class Bonus(
    var amount: Long = 0,
    @SerializedName("amount_waiting") val bonusAmountWaiting: Long? = null,
    @SerializedName("total_spent") val totalBonusAmountSpent: Long = 0,
    val expiredAt: Date? = null,
    val minRealAmount: Long = 0,
    val percent: Float = 0f,
    var accountType: String? = null,
    @SerializedName("mobile_install_bonus") val appInstallBonusAmount: Long = 0,
    @SerializedName("first_buy_bonus") val firstBuyBonusAmount: Long = 0,
    val isFirstBuy: Boolean = false,
    val hasCompletedOrder: Boolean = false,
    @SerializedName("full_profile_bonus") val fullProfileBonusAmount: Long = 0,
    val hotelBonusPercent: Double = 0.0,
    @SerializedName("max_per_order") val maxPerOrderBonusAmount: Long = 0,
    @SerializedName("order_price") var orderPriceAmount: Long = 0,
    val referralCode: String? = null,
    @SerializedName("referral_invite_bonus") val referralInviteBonusAmount: Long = 0,
    @SerializedName("use_atomicity") val useAtomicityBonusAmount: Long = 0,
    @SerializedName("use_threshold") val useThresholdBonusAmount: Long = 0,
    @SerializedName("min_per_order") val minBonusAmountPerOrder: Long = 0,
    val cardNumber: Long? = null,
    val bonusVersion: Int = 2,
    val crossaleMultiplier: Int = 1,
    val postsaleMultiplier: Int = 1,
    val typeSettings: Map<String, TypeSettingsItemJson> = HashMap(),
    @SerializedName("full_profile_bonus_activated") val isFullProfile: Boolean = false,
    @SerializedName("mobile_app_install_activated") val isAppInstallGained: Boolean = false
) {
    // The smallest of the available balance, the per-order cap and the payable part of the order,
    // rounded down to whole hundreds
    fun getMaxToSpend(): Long {
        // Example: amount 12345 gives 12300; with a cap of 10000 and order price 7950 minus
        // minRealAmount 1000 giving 6950, the minimum is 6950, which rounds to 6900; a price below
        // minRealAmount is clamped to 0.
        return (arrayOf(
            amount.to100(),
            maxPerOrderBonusAmount,
            Math.max(orderPriceAmount - minRealAmount, 0)
        ).minOrNull() ?: 0).to100()
    }

    // Returned as stored, without rounding to hundreds or comparing it with the balance.
    fun getMinToSpend() = minBonusAmountPerOrder

    // The comparison is inclusive, so a balance exactly equal to the threshold qualifies.
    val isAbleToUse get() = amount >= useThresholdBonusAmount

    // Floor works toward negative infinity, so 150 becomes 100 but -150 becomes -200.
    private fun Long.to100() = (floor(this * 0.01) * 100).toLong()
}
