/*
 * Response holding the list of bank cards returned for an account.
 */
package ru.zenvinex.api_impl.account.model.card

import ru.zenvinex.api.account.model.BankCardResponse

data class BankCardsWrapperResponse(
        val cards: List<BankCardResponse>
)
