/*
 * Extends the card form with submission. onSubmitClicked reads both form states and returns the
 * card through the router under requestId. A new card is first saved to the account if the save
 * box is checked, while a prefilled card is returned directly. An access-denied failure of that
 * save reaches the screen through errorMessage.
 */
package app.payment.card2

import account.session.AccountView
import android.annotation.SuppressLint
import app.account.api2.AccountService
import app.navigation3.AppRouter
import app.ui.helpers.SingleLiveEvent
import bankcard.BankCardData
import wy.CardInfo
import cardmapping.toBankCardData
import paymentanalytics.AnalyticsAware
import ru.zenvinex.core.error.AccountException
import ru.zenvinex.core.main.model.Price
import io.reactivex.rxkotlin.subscribeBy

class PaymentCardPresenter(
    private val requestId: Int,
    prefilledCard: BankCardData?,
    totalPrice: Price,
    private val router: AppRouter,
    private val account: AccountView,
    private val accountDataSource: AccountService,
    private val paymentAnalytics: AnalyticsAware
) : CardFormViewModel(prefilledCard, 19, totalPrice, account.isLoading) {

    val errorMessage = SingleLiveEvent<String>()

    private fun CardInfo.toBankCardRequest(): BankCardData {
        var bankCard = toBankCardData()
        // Keeps the prefilled card's id, so the returned data refers to the stored card.
        prefilledCard?.id?.let { originalToken ->
            bankCard = bankCard.copy(id = originalToken)
        }
        return bankCard
    }

    private fun submitCardData(card: CardInfo) {
        val shouldSaveCard = cardFormState.value?.whetherToSaveCard == true
        if (shouldSaveCard) {
            saveCardToAccount(card)
        }
        // The result is set at once, without waiting for the save to finish.
        router.setResult(requestId, card.toBankCardRequest())
    }

    @SuppressLint("CheckResult")
    private fun saveCardToAccount(card: CardInfo) {
        // Without an account token the save is skipped with no message.
        val token = account.token ?: return
        val bankCard = card.toBankCardData()
        accountDataSource
            .addBankCard(token, bankCard)
            .subscribeBy({ throwable ->
                if (throwable is AccountException.AccessDeniedException) {
                    errorMessage.postValue(throwable.message)
                }
            }) { cards ->
                account.setPaymentMethods(cards)
            }
    }

    fun onSubmitClicked() {
        val state = cardFormState.value ?: return
        val data = cardDataState.value ?: return
        if (state.isNewCard) {
            submitCardData(data)
        } else {
            router.setResult(requestId, data.toBankCardRequest())
        }
    }

    fun logPaymentSkipped() {
        paymentAnalytics.onPaymentSkipped()
    }
}
