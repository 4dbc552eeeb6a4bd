/*
 * Request body deleting a card by identifier; Gson writes the identifier under the key "id".
 */
package ru.zenvinex.api_impl.account.model.card

import com.google.gson.annotations.SerializedName
import ru.zenvinex.api.account.model.BaseAccountRequest

data class BankCardDeleteRequest(
        private val authToken: String,
        @SerializedName("id") private val cardIdentifier: String
) : BaseAccountRequest()
