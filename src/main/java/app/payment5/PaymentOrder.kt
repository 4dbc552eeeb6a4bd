/*
 * Contract for a booking payment: it exposes the booking request, ticket response, price and
 * stored bank card, builds payment payloads from a card or a CVV, and adds a card to the account.
 */
package app.payment5

import bankcard.BankCardData
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonRequest
import io.reactivex.Completable
import java.io.Serializable

interface PaymentOrder {
    fun getPassengerCount(): Int

    fun getTicketResponse(): BaseTicketResponse?

    fun payWithCard(card: BankCardData): Serializable?

    fun getBookingRequest(): BookAndIssueJsonRequest

    fun getTotalPrice(): Price

    fun getBankCard(): BankCardData?

    fun addBankCard(bankCard: BankCardData): Completable

    fun payWithCvv(cvv: String): Serializable?
}
