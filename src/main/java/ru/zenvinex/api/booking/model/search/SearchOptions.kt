package ru.zenvinex.api.booking.model.search

import ru.zenvinex.core.main.model.CabinClass
import java.io.Serializable

/**
 * Representa opções de busca
 * @param clientId - идентификатор клиента
 * @param clientName - имя клиента
 * @param country - код страны пользователя
 * @param currency - код валюты пользователя
 */
data class SearchOptions(
    val agent: String?,
    val tag: String? = "mob1000",
    val cabinClass: String = CabinClass.CLASS_ECONOMY.key,
    private val connectionSearch: Boolean = true,
    val clientId: String? = null,
    val clientVersion: String? = null,
    private val clientName: String = "android",
    private val visitId: String,
    val locale: String,
    val country: String,
    val currency: String
) : Serializable
