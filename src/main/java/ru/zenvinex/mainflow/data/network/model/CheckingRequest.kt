/*
 * Request model that holds nothing but a private token.
 */
package ru.zenvinex.mainflow.data.network.model

data class CheckingRequest(private val token: String)
