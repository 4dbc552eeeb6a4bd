/*
 * Works out how many bonus points a buyer may spend on an order and exposes the limits, the chosen
 * amount and the toggle flags as LiveData. The order total comes from the payment details stream
 * in init. Each change of total or availability runs recalculateBonus, which reads the limits from
 * the account's bonus info and re-clamps the amount through updateSpentAmount. The bonus stays off
 * until updateBonusAvailability sets canUseBonus.
 */
package bonus2

import account.session.AccountView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ext2.setIfChanged
import app.ext2.toLiveData
import app.navigation3.AppRouter
import app.locale.checks.CurrencyLanguageCheck
import app.ui2.BaseViewModel
import bonus.BonusRepo
import fennorex.contract.MonthsSource
import ru.zenvinex.core.main.model.sumOrNull
import ru.zenvinex.core.main.utils.kopecksToRubles

class BonusViewModel(
    private val account: AccountView,
    private val router: AppRouter,
    private val checkBonusAvailabilityByConfig: CurrencyLanguageCheck,
    private val bonusRepo: BonusRepo,
    private val getStep2PaymentDetailsUseCase: MonthsSource
) : BaseViewModel() {

    private var bonusAvailableByConfig = false
    /**
     * While false, recalculateBonus zeroes the amount and clears every flag.
     */
    private var canUseBonus: Boolean = false
    private var orderPriceAmount: Long = 0

    private var bonusStep = 100L
    val bonusEnabled = MutableLiveData(false)

    val bonusSelected = MutableLiveData(false)
    val bonusNotSelected = MutableLiveData(false)

    val bonusCount: LiveData<Int> = bonusRepo.observeBonusInfo().map { it.crossaleMultiplier }.toLiveData()
    val bonusLongValue: LiveData<Long> = bonusRepo.observeBonusInfo().map { it.availableAmount }.toLiveData()

    val maxToSpend = MutableLiveData(2000L)
    val minToSpend = MutableLiveData(300L)

    val canSpend = MutableLiveData(false)
    val canSpendMore = MutableLiveData(false)

    /**
     * Every value set here is forwarded to bonusRepo, so resets and clamping also reach the
     * repository.
     */
    val spentBonusAmount = MutableLiveData(0L).apply {
        observeForever { bonusRepo.setSpentBonusAmount(it!!) }
    }

    init {
        getStep2PaymentDetailsUseCase.invoke()
            .l1(io.reactivex.schedulers.Schedulers.io())
            .J0(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { paymentDetailsO ->
                val paymentDetails = paymentDetailsO.value
                // Base price and fee sum may each be null; the total sums whichever exist, and an
                // order with neither counts as 0.
                val totalBasePriceRub = paymentDetails
                    ?.totalPriceInfo
                    ?.basePrice

                val totalFeePriceRub = paymentDetails?.totalPriceInfo?.fees
                    ?.map { it.price }?.sumOrNull()
                val totalPriceRub = listOf(totalBasePriceRub, totalFeePriceRub).filterNotNull().sumOrNull()
                orderPriceAmount = totalPriceRub?.amount ?: 0
                recalculateBonus()
            }.let { add(it) }
    }

    /**
     * bonusEnabled follows the field canUseBonus, and the argument only picks which of selected
     * and not-selected is true; both stay false while the field is false.
     */
    private fun updateBonusFlags(bonusToSpent: Boolean) {
        bonusEnabled.setIfChanged(canUseBonus)
        bonusSelected.setIfChanged(bonusToSpent && canUseBonus)
        bonusNotSelected.setIfChanged(!bonusToSpent && canUseBonus)
    }

    private fun updateSpentAmount(value: Long?) {
        var newValue = value ?: 0
        val spentAmount = spentBonusAmount.value ?: 0
        val minToSpend = minToSpend.value ?: 0
        val maxValue = maxToSpend.value ?: 0
        // Rising into the gap below the minimum jumps up to it, and falling into it drops to 0:
        // with minimum 300 and step 100, 0 to 100 gives 300 and 300 to 200 gives 0.
        if (spentAmount < newValue && newValue < minToSpend) {
            newValue = minToSpend
        } else if (newValue < spentAmount && newValue < minToSpend) {
            newValue = 0
        }
        if (newValue <= 0) {
            newValue = 0
            canSpend.setValue(false)
        } else {
            canSpend.setValue(true)
        }
        // At or above the maximum: snap to the largest step multiple above the minimum that fits
        newValue = if (maxToSpend.value ?: 0 <= newValue) {
            // With minimum 300, maximum 2050 and step 100, diff 1750 gives 17.5 steps, truncated
            // to 17, so the amount becomes 2000.
            val diff = maxValue - minToSpend
            val diffFloat = diff.toFloat() / bonusStep.toFloat()
            canSpendMore.setValue(false)
            if (diffFloat < 0) 0L else minToSpend + diffFloat.toInt() * bonusStep
        } else {
            // Increase stays enabled only if one more step still fits under the maximum.
            canSpendMore.setValue(newValue + bonusStep <= maxValue)
            newValue
        }
        spentBonusAmount.setValue(newValue)
    }

    private fun recalculateBonus() {
        val bonusInfo = account.bonus
        // Bails out when there is no bonus info, the order total is below minRealAmount plus
        // minBonusAmountPerOrder, the bonus is unusable or availability is off.
        if (bonusInfo == null || bonusInfo.minRealAmount + bonusInfo.minBonusAmountPerOrder > orderPriceAmount ||
            !bonusInfo.isAbleToUse || !canUseBonus
        ) {
            updateSpentAmount(0)
            updateBonusFlags(false)
            return
        }
        // Mutates the account's bonus info; the total is stored before getMaxToSpend and
        // getMinToSpend are read.
        bonusInfo.orderPriceAmount = kopecksToRubles(orderPriceAmount)
        val maxSpendAmount = bonusInfo.getMaxToSpend()
        val minSpendAmount = bonusInfo.getMinToSpend()
        maxToSpend.setValue(maxSpendAmount)
        minToSpend.setValue(minSpendAmount)
        updateSpentAmount(spentBonusAmount.value)
        // Shadows the field: when the minimum exceeds the maximum, bonusNotSelected is set instead
        // of bonusSelected.
        val canUseBonus = maxSpendAmount >= minSpendAmount
        updateBonusFlags(canUseBonus)
    }

    fun decreaseSpentBonus() {
        if (canSpend.value == true) {
            updateSpentAmount((spentBonusAmount.value ?: 0) - bonusStep)
        }
    }

    fun increaseSpentBonus() {
        if (canSpendMore.value == true) {
            updateSpentAmount((spentBonusAmount.value ?: 0) + bonusStep)
        }
    }

    fun updateBonusAvailability(isUsageAllowed: Boolean, currency: String, language: String) {
        bonusAvailableByConfig = checkBonusAvailabilityByConfig.isRussianCurrencyAndLanguage(currency, language)
        canUseBonus = isUsageAllowed && bonusAvailableByConfig
        // Resetting first means a change of availability always leaves the amount at 0.
        spentBonusAmount.setValue(0)
        recalculateBonus()
    }

    fun openWebView() {
        router.navigateTo("WEB_VIEW_ACTIONS", 318)
    }
}
