/*
 * Marks a model that may carry a VIP status, or null when it has none.
 */
package ru.zenvinex.booking.data.network.model.vip_product

interface WithVipProductJson {

  val vipStatus: VipStatusJson?
}
