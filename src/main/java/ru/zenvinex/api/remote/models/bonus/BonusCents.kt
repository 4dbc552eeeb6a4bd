package ru.zenvinex.api.remote.models.bonus

import ru.zenvinex.core.main.utils.kopecksToRubles

/** The bonus with its amounts in whole roubles instead of kopecks. */
fun Bonus.stripCents(): Bonus = copy(
    amount = amount.kopecksToRubles(),
    bonusAmountWaiting = bonusAmountWaiting?.kopecksToRubles(),
    totalBonusAmountSpent = totalBonusAmountSpent.kopecksToRubles(),
    minRealAmount = minRealAmount.kopecksToRubles(),
    appInstallBonusAmount = appInstallBonusAmount.kopecksToRubles(),
    firstBuyBonusAmount = firstBuyBonusAmount.kopecksToRubles(),
    fullProfileBonusAmount = fullProfileBonusAmount.kopecksToRubles(),
    maxPerOrderBonusAmount = maxPerOrderBonusAmount.kopecksToRubles(),
    orderPriceAmount = orderPriceAmount.kopecksToRubles(),
    referralInviteBonusAmount = referralInviteBonusAmount.kopecksToRubles(),
    useAtomicityBonusAmount = useAtomicityBonusAmount.kopecksToRubles(),
    useThresholdBonusAmount = useThresholdBonusAmount.kopecksToRubles(),
    minBonusAmountPerOrder = minBonusAmountPerOrder.kopecksToRubles(),
)

/** The program terms with their amounts in whole roubles instead of kopecks. */
fun VariablesJson.stripCents(): VariablesJson = copy(firstBuyBonusAmount = firstBuyBonusAmount.kopecksToRubles(), referralInviteBonusAmount = referralInviteBonusAmount.kopecksToRubles())
