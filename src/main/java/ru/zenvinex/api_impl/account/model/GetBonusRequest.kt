/*
 * Body for a page of bonus logs; limit comes before offset in the constructor.
 */
package ru.zenvinex.api_impl.account.model

import ru.zenvinex.api.account.model.BaseAccountRequest

internal data class GetBonusRequest(
    val authToken: String,
    val limit: Int,
    val offset: Int,
) : BaseAccountRequest()
