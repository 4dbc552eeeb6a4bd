package bankcards

import bankcard.BankCardData
import ru.zenvinex.api.account.model.BankCardResponse

/** A card of the account's answers as the app keeps it. */
class BankCardResponseToDataMapper : (BankCardResponse) -> BankCardData {
    override fun invoke(response: BankCardResponse) = BankCardData(
        response.id, response.cardholder, response.pan, response.expirationYear, response.expirationMonth
    )
}

/** A kept card in the form the account's requests send it. */
class BankCardDataToResponseMapper : (BankCardData) -> BankCardResponse {
    override fun invoke(card: BankCardData) = BankCardResponse(
        card.id, card.holder, card.cardNumber, card.cardYear, card.cardMonth
    )
}
