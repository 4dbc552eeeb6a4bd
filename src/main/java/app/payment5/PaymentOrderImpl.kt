/*
 * Implements PaymentOrder over one booking request, deriving the card payment data and a timeout
 * from the request's payment at construction. payWithCard and payWithCvv each return a
 * CommonPaymentRequest built from the stored prices, ticket response and payment details, or null
 * when the payment is not a bank card payment. addBankCard updates the account's payment methods.
 */
package app.payment5

import account.session.AccountView
import app.account.api2.AccountService
import app.payment6.CommonPaymentRequest
import app.payment6.PaymentDetails
import bankcard.BankCardData
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.api.payment.BankCardPaymentInfoJson
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonRequest
import io.reactivex.Completable
import java.io.Serializable

class PaymentOrderImpl(
    private val account: AccountView,
    private val accountDataSource: AccountService,
    private val totalPrice: Price,
    private val totalPriceWithoutPromoCode: Price,
    private val ticketResponse: BaseTicketResponse,
    private val bookAndIssueRequest: BookAndIssueJsonRequest,
    private val paymentDetails: PaymentDetails
) : PaymentOrder {

    private val bankCardPayment: BankCardPaymentInfoJson?
    private val paymentTimeout: Int
    private val bankCard: BankCardData?

    init {
        val paymentInfo = bookAndIssueRequest.payment
        // Non-null only when the request pays by BankCardPaymentInfoJson; otherwise both pay
        // methods return null.
        this.bankCardPayment = if (paymentInfo is BankCardPaymentInfoJson) paymentInfo else null

        // 16 for GDS payments, 19 for any other.
        this.paymentTimeout = if (bookAndIssueRequest.payment.isGds()) {
            PAYMENT_TIMEOUT_GDS
        } else {
            PAYMENT_TIMEOUT
        }
        // Captured once here, so when payWithCard later replaces the payment's card, getBankCard
        // still returns this one.
        this.bankCard = if (bankCardPayment != null) bankCardPayment.bankCard else null
    }

    override fun getPassengerCount(): Int {
        // Returns paymentTimeout, which is 16 or 19 per the constants below.
        return paymentTimeout
    }

    override fun getTicketResponse(): BaseTicketResponse {
        return ticketResponse
    }

    override fun payWithCard(card: BankCardData): Serializable? {
        return if (bankCardPayment != null) {
            // Writes the card into the request's payment object in place, so the returned request
            // and getBookingRequest both carry it.
            bankCardPayment.bankCard = card
            CommonPaymentRequest(bookAndIssueRequest, totalPrice, totalPriceWithoutPromoCode, ticketResponse, paymentDetails)
        } else {
            null
        }
    }

    override fun getBookingRequest(): BookAndIssueJsonRequest {
        return bookAndIssueRequest
    }

    override fun getTotalPrice(): Price {
        return totalPrice
    }

    override fun getBankCard(): BankCardData? {
        return bankCard
    }

    override fun addBankCard(bankCard: BankCardData): Completable {
        var result: Completable? = null
        // Without a token no request is made and Completable.complete() is returned; on success the returned
        // value replaces account.paymentMethods.
        val token = account.getToken()
        if (token != null) {
            result = accountDataSource.addBankCard(token, bankCard)
                .doOnSuccess { value -> account.paymentMethods = value }
                .ignoreElement()
        }
        return if (result != null) {
            result
        } else {
            Completable.complete()
        }
    }

    override fun payWithCvv(cvv: String): Serializable? {
        // Null unless the payment is a card payment that already holds a card.
        return if (bankCardPayment != null && bankCardPayment.bankCard != null) {
            // The card with the CVV goes only into the payment passed to the new request;
            // bankCardPayment.bankCard is not reassigned here.
            val bankCard: BankCardData? = bankCardPayment.bankCard?.copy(cvv = cvv)
            // update() runs on the CVV card only when needsUpdate() reports it.
            if (bankCard != null && bankCard.needsUpdate()) {
                bankCard.update()
            }
            CommonPaymentRequest(
                bookAndIssueRequest.copy(payment = bankCardPayment.copy(bankCard = bankCard)),
                totalPrice,
                totalPriceWithoutPromoCode,
                ticketResponse,
                paymentDetails
            )
        } else {
            null
        }
    }

    fun getPaymentDetails(): PaymentDetails {
        return paymentDetails
    }

    fun getTotalPriceWithoutPromoCode(): Price {
        return totalPriceWithoutPromoCode
    }

    companion object {

        private const val PAYMENT_TIMEOUT_GDS = 16
        private const val PAYMENT_TIMEOUT = 19
    }
}
