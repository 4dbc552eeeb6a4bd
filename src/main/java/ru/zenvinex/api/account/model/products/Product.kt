/*
 * A product entry whose VIP flag is true only when type is exactly "vip".
 */
package ru.zenvinex.api.account.model.products

import java.io.Serializable

data class Product(
    val type: String,
    val enabled: Boolean,
    val subscription: Subscription?
) : Serializable {
    val isVip get() = type == "vip"
}
