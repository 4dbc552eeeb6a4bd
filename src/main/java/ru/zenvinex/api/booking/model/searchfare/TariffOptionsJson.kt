/*
 * Gson factory that chooses the TariffOptionJson subclass from the "type" field of each JSON
 * object.
 */
package ru.zenvinex.api.booking.model.searchfare

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory

/**
 * Passing false removes the type field from the data that is read. A type string that is not
 * registered below makes parsing fail.
 */
val tariffOptionTypeAdapterFactory =
        RuntimeTypeAdapterFactory.of(TariffOptionJson::class.java, "type", false).apply {
            registerSubtype(BaggageOptionJson::class.java, BaggageOptionJson.TYPE)
            registerSubtype(ReturnableOptionJson::class.java, ReturnableOptionJson.TYPE)
            registerSubtype(ExchangeOptionJson::class.java, ExchangeOptionJson.TYPE)
            registerSubtype(SeatSelectionOptionJson::class.java, SeatSelectionOptionJson.TYPE)
            registerSubtype(ExtraSeatsOptionJson::class.java, ExtraSeatsOptionJson.TYPE)
        }
