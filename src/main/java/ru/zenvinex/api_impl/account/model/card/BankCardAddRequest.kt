/*
 * Request body adding a card, carrying the auth token and the card's data.
 */
package ru.zenvinex.api_impl.account.model.card

import ru.zenvinex.api.account.model.BankCardResponse
import ru.zenvinex.api.account.model.BaseAccountRequest

data class BankCardAddRequest(
        private val authToken: String,
        private val card: BankCardResponse
) : BaseAccountRequest()
