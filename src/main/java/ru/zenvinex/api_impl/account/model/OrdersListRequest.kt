/*
 * Body for a page of orders. The data source sets category to null whenever a nextPageToken
 * continues paging.
 */
package ru.zenvinex.api_impl.account.model

import ru.zenvinex.api.account.model.BaseAccountRequest

internal data class OrdersListRequest(
    val authToken: String,
    val limit: Int,
    val category: String?,
    val nextPageToken: String?
) : BaseAccountRequest()
