/*
 * Tracks how many bonus points a user applies to a booking order, stepping the amount by 100
 * between a minimum and a maximum that the account's bonus calculator derives. A SeatsReserved
 * message reads the booking's bonus flags, resets the amount and calls recalculateBonus, which
 * sets the limits and the coverage flags. increaseBonus and decreaseBonus then go through
 * updateAmount, which clamps the value and decides whether each button can act. A permanent
 * observer copies each new currentAmount into the store's usedAmount.
 */
package bonus

import account.session.AccountView
import action.BaseAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bonuses.BonusEvent
import app.bonuses.BonusesStore
import app.ext2.setIfChanged
import app.ext2.toLiveData
import app.messages.MessageSource
import app.ui2.BaseViewModel
import booking5.SeatsReserved
import intents.LazyIntent
import logging.ErrorLogger
import navigation.Router
import search.model.BaseSearchModel as BookingEvent
import ru.zenvinex.core.main.utils.kopecksToRubles
import webview.WebViewLauncher

class BonusSpendViewModel(
    private val account: AccountView,
    private val bonusesStore: BonusesStore,
    private val bookingRepository: BaseAction,
    private val errorLogger: ErrorLogger,
    private val webViewLauncher: WebViewLauncher,
    private val router: Router,
    bookingEventReceiver: MessageSource<BookingEvent>,
) : BaseViewModel() {

    private var verified: Boolean = false
    private var bonusAllowed: Boolean = false
    private var orderPriceAmount: Long = 0

    val bonusEnabled = MutableLiveData<Boolean>(false)
    val fullyCovered = MutableLiveData<Boolean>(false)
    val partiallyCovered = MutableLiveData<Boolean>(false)

    val bonusPercent: LiveData<Int>
    val bonusAmount: LiveData<Long>

    /**
     * These defaults apply only until recalculateBonus replaces them with the calculator's limits.
     */
    var maxSpend = 2000L
        private set
    var minSpend = 300L
        private set

    val canDecrease = MutableLiveData(false)
    val canIncrease = MutableLiveData(false)
    val currentAmount = MutableLiveData(0L)

    init {
        bonusPercent = bonusesStore.events
            .filter { it == BonusEvent.LoadedBonuses }
            .map { bonusesStore.crossaleMultiplier }
            .toLiveData()

        bonusAmount = bonusesStore.events
            .filter { it == BonusEvent.LoadedBonuses }
            .map { bonusesStore.amount }
            .toLiveData()

        // The !! holds because only non-null Longs are ever assigned to currentAmount.
        currentAmount.observeForever { bonusesStore.usedAmount = it!! }

        // retry resubscribes after an error has been logged, so one failing message does not stop
        // later events from being handled.
        bookingEventReceiver.messages
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError(errorLogger::logException)
            .retry()
            .subscribe(::handlerEvents)
            .let(::add)
    }

    private fun updateAmount(value: Long?) {
        var newValue = value ?: 0L
        val oldValue = currentAmount.value ?: 0

        // Moving up into the range below minSpend jumps to minSpend, and moving down into it drops
        // to zero. For example, with minSpend 300: 0 plus 100 becomes 300, and 300 minus 100
        // becomes 200, then 0.
        if (oldValue < newValue && newValue < minSpend) newValue = minSpend
        else if (newValue < oldValue && newValue < minSpend) newValue = 0

        if (newValue <= 0) {
            canDecrease.value = false
            newValue = 0
        } else {
            canDecrease.value = true
        }

        // For example, maxSpend 2050 and minSpend 300 give diff 17.5, so the result is 17 * 100 +
        // 300 = 2000. If maxSpend is below minSpend, the result is 0.
        if (maxSpend <= newValue) {
            // Largest step of 100 above the minimum that still fits the maximum
            val diff = (maxSpend - minSpend).toFloat() / DIVIDER
            newValue = if (diff < 0f) 0 else (diff.toInt() * 100L).plus(minSpend)
            canIncrease.value = false
        } else {
            canIncrease.value = newValue + 100 <= maxSpend
        }

        currentAmount.value = newValue
    }

    private fun recalculateBonus() {
        // Without a calculator, the amount resets to zero and all coverage flags clear.
        val calculator = account.bonus ?: return updateAmount(0L).also { updateButtonStates(false) }
        val minAmount = calculator.minRealAmount + calculator.minBonusAmountPerOrder

        if (!calculator.isAbleToUse ||
            !bonusAllowed ||
            minAmount > orderPriceAmount
        ) {
            updateAmount(0L)
            updateButtonStates(false)
            return
        }

        calculator.orderPriceAmount = orderPriceAmount.kopecksToRubles()
        val maxAmount = calculator.getMaxToSpend()
        val minAmount2 = calculator.getMinToSpend()

        // The new limits must be stored before updateAmount runs, because it clamps against them.
        maxSpend = maxAmount
        minSpend = minAmount2

        // Reapplies the current amount so it fits the new limits.
        updateAmount(currentAmount.value)
        updateButtonStates(maxAmount >= minAmount2)
    }

    private fun updateButtonStates(fullyCoveredBool: Boolean) {
        // When bonusAllowed is false, all three flags are false. Otherwise exactly one of
        // fullyCovered and partiallyCovered is true.
        bonusEnabled.setIfChanged(bonusAllowed)
        fullyCovered.setIfChanged(fullyCoveredBool && bonusAllowed)
        partiallyCovered.setIfChanged(!fullyCoveredBool && bonusAllowed)
    }

    private fun handlerEvents(event: BookingEvent) = when (event) {
        SeatsReserved -> {
            // The booking result must already exist when SeatsReserved arrives.
            val booking = bookingRepository.result!!
            verified = booking.bonusParams.verified
            bonusAllowed = booking.bonusParams.bonusAvailable && verified
            // Resets the amount to zero so the recalculation starts from nothing.
            currentAmount.value = 0L
            recalculateBonus()
        }
        else -> Unit
    }

    fun decreaseBonus() {
        // Both step methods act only while the matching button flag is true.
        if (canDecrease.value == true) {
            updateAmount((currentAmount.value ?: 0) - 100)
        }
    }

    fun increaseBonus() {
        if (canIncrease.value == true) {
            updateAmount((currentAmount.value ?: 0) + 100)
        }
    }

    fun openWebView() =
        LazyIntent.create {
            webViewLauncher.createIntent(318)
        }.let(router::navigate)

    private companion object {
        const val DIVIDER = 100
    }
}
