/*
 * Backs the card payment screen. On creation it reads the current payment and price summary and
 * fills two LiveData streams, one for the summary view state and one for the card fields. The
 * stored payment device decides whether the screen works in new-card or saved-card mode. Field
 * input goes through submitCardDetails, which refreshes both streams and gates the submit button,
 * and setSaveCardEnabled toggles the save choice. submitPayment reads the same streams to save the
 * card if asked, submit the matching device, start booking payment and open the overlay.
 */
package app.payment.card

import account.session.AccountView
import api.contract.AppConfiguration2
import app.account.api2.AccountService
import app.velvelix.VelveLixLauncher
import app.ext2.setIfChanged
import app.format.PriceFormatter
import app.payment.flow.DevicePaymentSubmitter
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import androidx.lifecycle.MutableLiveData
import booking.flow.PayForBookingUseCase
import cardmapping.toBankCardData
import cardmapping.toCardInfo
import wy.CardInfo
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import payment.card.PaymentCardViewState
import paymentsystem.PaymentCardBrand
import paymentsystem.PaymentSystem
import payment2.PaymentMethodOption as PaymentDevice
import payment4.PaymentHandler
import payment2.ProcessingChannel
import ru.zenvinex.core.error.AccountException
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.credit_card.view.FieldChangeListener
import app.pricing.CartStateCombiner
import app.pricing.PriceState as PaymentSummary

class CardPaymentViewModel(
    private val appConfigurationRepo: AppConfiguration2,
    private val paymentRepository: PaymentHandler,
    private val account: AccountView,
    private val currencyTool: PriceFormatter,
    private val updatePaymentUseCase: DevicePaymentSubmitter,
    private val getPaymentSummaryUseCase: CartStateCombiner,
    private val accountDataSource: AccountService,
    private val step2Router: VelveLixLauncher,
    private val payForBookingUseCase: PayForBookingUseCase,
) : BaseViewModel(),
    FieldChangeListener {
    /**
     * Summary view state; submitCardDetails, setSaveCardEnabled and submitPayment all return early
     * while it is null.
     */
    val summaryState = MutableLiveData<PaymentCardViewState>()
    /**
     * Card fields that are shown and later submitted; in saved-card mode input only replaces its
     * cvv.
     */
    val cardState = MutableLiveData<CardInfo>()
    /**
     * One-shot error text, set only when saving a card fails with AccessDeniedException.
     */
    val errorMessage = SingleLiveEvent<String>()

    init {
        // Construction requires a payment already stored in the handler; a null payment throws
        // here.
        val payment = paymentRepository.getPayment()!!
        val pd = payment.getPaymentDevice()
        // A missing device or a stored NewBankCard counts as a new card.
        val isNew = pd == null || pd is PaymentDevice.NewBankCard
        // Saving is offered only for a new card and only while account.isLoading is true, and the
        // initial save choice copies this flag.
        val isAllowSavingCard = isNew && account.isLoading

        // The cast requires the combined price state to be Available; any other state throws
        // ClassCastException during construction.
        val priceState = getPaymentSummaryUseCase.computeState() as PaymentSummary.Available
        summaryState.value =
            PaymentCardViewState(
                price = priceState.priceInfo.discountedPrice,
                isAllowSavingCard = isAllowSavingCard,
                isNewCard = isNew,
                whetherToSaveCard = isAllowSavingCard,
                isSubmitEnabled = false,
            )

        when (pd) {
            // These two options stop construction with IllegalStateException, so this screen only
            // ever holds bank-card devices.
            PaymentDevice.SofortOption, PaymentDevice.Sbp -> error("недоступны для данного экрана")
            is PaymentDevice.NewBankCard -> {
                cardState.value = pd.toCardData()
            }
            is PaymentDevice.SavedBankCard -> {
                // Looks up the stored card by id among the account's payment methods; no list or
                // no match falls back to an empty CardInfo.
                val cardInfo =
                    account.getPaymentMethods()?.find { option ->
                        option.id == pd.savedCardId.value
                    }
                cardState.value = cardInfo?.toCardInfo() ?: CardInfo()
            }

            null -> cardState.value = CardInfo()
        }
    }

    /**
     * The subscription is not kept, so the save runs on its own and does not hold back the payment
     * submitted right after it.
     */
    private fun saveCard(value: CardInfo) {
        val currentToken = account.token
        val saveCardCompletable =
            currentToken?.let { token ->
                accountDataSource
                    .addBankCard(token, value.toBankCardData())
                    .doOnSuccess { account.setPaymentMethods(it) }
                    .ignoreElement()
            }
        // Without a token there is nothing to save
        (saveCardCompletable ?: Completable.complete())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { (it as? AccountException.AccessDeniedException)?.let { errorMessage.value = it.message } })
    }

    /**
     * The when covers every processing channel with no else branch, so adding a channel means
     * adding its limit here.
     */
    private fun maxCardLength(): Int {
        val payment = paymentRepository.getPayment()!!
        val pt = payment.getSelectedPaymentType()
        val maxLength =
            when (pt) {
                ProcessingChannel.ACQUIRING -> 19
                ProcessingChannel.GDS -> 16
            }
        return maxLength
    }

    override fun onFieldValidated(
        field: FieldChangeListener.FieldType,
        isValid: Boolean,
    ) {
        // nop
    }

    /**
     * The lower bound is fixed at 16. Under GDS only exactly 16 characters pass, while under
     * ACQUIRING a 17-character number also passes.
     */
    fun isCardNumberLengthValid(cardNumber: String) = cardNumber.length in 16..maxCardLength()

    fun findPaymentOption(predicate: (PaymentCardBrand) -> Boolean): PaymentCardBrand? = appConfigurationRepo.findCardBrand(predicate)

    fun findPaymentMethod(predicate: (PaymentSystem) -> Boolean): PaymentSystem? = appConfigurationRepo.findPaymentSystem(predicate)

    fun formatPrice(price: Price): String = currencyTool.formatPrice(price)

    fun onCardFieldsChanged(
        isNumberValid: Boolean,
        isExpireValid: Boolean,
        isHolderValid: Boolean,
        isCvvValid: Boolean,
    ) {
        // nop
    }

    fun submitCardDetails(
        cardNumber: String,
        expireDate: String,
        holderName: String,
        cvv: String,
        isAutoSave: Boolean,
    ) {
        // These locals shadow the LiveData properties, which is why the writes below go through
        // this.
        val summaryState = summaryState.value ?: return
        val cardState = cardState.value ?: return

        if (summaryState.isNewCard) {
            // For example, a 20-character number under ACQUIRING (max 19) sets the warning and
            // keeps submit disabled even when isAutoSave is true.
            val isNumberWarning = cardNumber.length > maxCardLength()
            this.summaryState.setIfChanged(
                summaryState.copy(
                    isSubmitEnabled = !isNumberWarning && isAutoSave,
                    hasNumberWarning = isNumberWarning,
                ),
            )
            this.cardState.setIfChanged(
                CardInfo(
                    number = cardNumber,
                    expireDate = expireDate,
                    holder = holderName,
                    cvv = cvv,
                ),
            )
        } else {
            // For a saved card the number, expiry and holder stay as loaded; only the cvv and the
            // submit flag follow input.
            this.summaryState.setIfChanged(summaryState.copy(isSubmitEnabled = isAutoSave))
            this.cardState.setIfChanged(cardState.copy(cvv = cvv))
        }
    }

    fun setSaveCardEnabled(enabled: Boolean) {
        val summaryState = summaryState.value ?: return
        this.summaryState.value = summaryState.copy(whetherToSaveCard = enabled)
    }

    fun submitPayment() {
        val summaryState = summaryState.value ?: return
        val cardState = cardState.value ?: return

        if (summaryState.isNewCard) {
            // The card is saved only when the user kept the save choice on, and the save starts
            // before the payment is submitted.
            if (this.summaryState.value?.whetherToSaveCard == true) saveCard(cardState)
            // Both branches run device submission, booking payment and the overlay in this same
            // order.
            updatePaymentUseCase.submit(cardState.toNewCardDevice())
            payForBookingUseCase.payForBooking()
            step2Router.showOverlayFragment()
        } else {
            val payment = paymentRepository.getPayment()!!
            // In saved-card mode this cast requires the stored device to still be SavedBankCard,
            // or it throws.
            val pd = payment.getPaymentDevice() as PaymentDevice.SavedBankCard
            updatePaymentUseCase.submit(cardState.toSavedCardDevice(pd.savedCardId.value))
            payForBookingUseCase.payForBooking()
            step2Router.showOverlayFragment()
        }
    }

    fun onBackPressed() {}
}
