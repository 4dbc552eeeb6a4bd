package ru.zenvinex.api.booking.model

import java.io.Serializable

/**
 * The date stays an unparsed string, and no format is checked here.
 */
data class Part(
    // Код аэропорта отбытия, например, IKT и т.п.
    val departure: String,
    // Код аэропорта прибытия, например, PKC и т.п.
    val arrival: String,
    // Дата отбытия с аэропорта departure
    val date: String
) : Serializable
