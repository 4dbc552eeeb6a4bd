/*
 * Relative paths that BookingPushesDataSourceImpl passes to HostConfig.provideUrl for its push
 * token calls.
 */
@file:JvmName("BookingPushesDataSourceImplKt")

package ru.zenvinex.api_impl.booking_pushes

internal const val REGISTER_PUSH_TOKEN_PATH = "account/register_push_token.json"

internal const val UNREGISTER_PUSH_TOKEN_PATH = "account/unregister_push_token.json"
