package ru.zenvinex.api.booking.model

import java.io.Serializable

import ru.zenvinex.core.main.model.AirlineInterface

/** Модель данных для авиакомпании. */
data class AirlineJson(
    override val name: String = "",
    override val code: String = "",
) : Serializable, AirlineInterface
