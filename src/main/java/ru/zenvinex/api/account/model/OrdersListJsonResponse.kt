/*
 * Gson model for one page of orders, with counts, category and nextPageToken.
 */
package ru.zenvinex.api.account.model

import com.google.gson.annotations.SerializedName
import ru.zenvinex.api.account.model.account_get.OrderJson
import ru.zenvinex.core.main.model.OrderCategory

data class OrdersListJsonResponse(
    val ordersCount: Int = 0,
    val count: Int = 0,
    @SerializedName("limit")
    val pageSize: Int = 0,
    val category: OrderCategory? = null,
    val nextPageToken: String = "",
    val orders: List<OrderJson> = emptyList()
)
