/*
 * Array-style names for the repeated date parameters that SearchApi sends.
 */
@file:JvmName("SearchLegacyApiKt")

package ru.zenvinex.api_impl.search_legacy

internal const val QUERY_PARAM_DEPARTURE_DATES = "departure_date[]"
internal const val QUERY_PARAM_RETURN_DATES = "return_date[]"
