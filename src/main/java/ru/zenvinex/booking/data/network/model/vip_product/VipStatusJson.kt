/*
 * Holds a VIP product's price and whether it was accepted.
 */
package ru.zenvinex.booking.data.network.model.vip_product

class VipStatusJson(
    val price: Long,
    val accepted: Boolean,
)
