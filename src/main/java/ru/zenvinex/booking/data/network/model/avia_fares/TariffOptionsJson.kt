/*
 * Builds the Gson factory that picks the TariffOptionJson subclass for each option object from the
 * string in its "type" field.
 */
package ru.zenvinex.booking.data.network.model.avia_fares

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory

val tariffOptionTypeAdapterFactory: RuntimeTypeAdapterFactory<TariffOptionJson> =
    RuntimeTypeAdapterFactory.of(TariffOptionJson::class.java, "type", false)
        .registerSubtype(BaggageOptionJson::class.java, BaggageOptionJson.TYPE)
        .registerSubtype(ReturnableOptionJson::class.java, ReturnableOptionJson.TYPE)
        .registerSubtype(ExchangeOptionJson::class.java, ExchangeOptionJson.TYPE)
        .registerSubtype(SeatSelectionOptionJson::class.java, SeatSelectionOptionJson.TYPE)
        .registerSubtype(ExtraSeatsOptionJson::class.java, ExtraSeatsOptionJson.TYPE)
