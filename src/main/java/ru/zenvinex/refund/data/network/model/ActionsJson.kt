/*
 * Gson model of the available ticket actions: void, refund and exchange each have their own type,
 * while additional services, additional ticket, passenger info change and pets all share
 * SimpleTicketJson.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class ActionsJson(
    @SerializedName("void")
    val void: VoidActionJson,
    @SerializedName("refund")
    val refund: RefundActionJson,
    @SerializedName("exchange")
    val exchange: ExchangeActionJson,
    @SerializedName("additional_services")
    val additionalServices: SimpleTicketJson,
    @SerializedName("additional_ticket")
    val additionalTicket: SimpleTicketJson,
    @SerializedName("passenger_info_change")
    val passengerInfoChange: SimpleTicketJson,
    @SerializedName("pets")
    val pets: SimpleTicketJson
)
