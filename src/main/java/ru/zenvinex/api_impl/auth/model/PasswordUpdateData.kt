/*
 * Holds one auth token; unlike the request classes here, it extends nothing.
 */
package ru.zenvinex.api_impl.auth.model

data class PasswordUpdateData(
    val authToken: String
)
