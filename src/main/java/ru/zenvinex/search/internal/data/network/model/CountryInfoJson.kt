/*
 * Gson model of a country that holds only its name.
 */
package ru.zenvinex.search.internal.data.network.model

data class CountryInfoJson(val name: String)
