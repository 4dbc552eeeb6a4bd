/*
 * Request body asking for all passengers, carrying only the auth token.
 */
package ru.zenvinex.api_impl.account.model.passengers

import ru.zenvinex.api.account.model.BaseAccountRequest

class PassengersAllRequest(
        private val authToken: String
) : BaseAccountRequest()
