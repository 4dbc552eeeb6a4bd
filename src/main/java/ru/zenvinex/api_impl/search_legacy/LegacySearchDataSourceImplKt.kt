/*
 * Holds the query keys used by LegacySearchDataSourceImpl; JvmName keeps the facade class name
 * from becoming LegacySearchDataSourceImplKtKt.
 */
@file:JvmName("LegacySearchDataSourceImplKt")

package ru.zenvinex.api_impl.search_legacy

internal const val GET_PRICE_MAP_PATH = "lpc"
internal const val QUERY_PARAM_FROM = "from"
internal const val QUERY_PARAM_TO = "to"
internal const val QUERY_PARAM_ROUND_TRIP = "roundtrip"
internal const val QUERY_PARAM_DIRECT = "direct"
