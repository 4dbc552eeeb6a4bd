/*
 * Request body sending passengers for update together with the auth token; also Serializable.
 */
package ru.zenvinex.api_impl.account.model.passengers

import java.io.Serializable
import ru.zenvinex.api.account.model.BaseAccountRequest

data class PassengersUpdateRequest(
        private val authToken: String,
        val passengers: List<RequestPassenger>
) : BaseAccountRequest(), Serializable
