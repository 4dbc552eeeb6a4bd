/*
 * Holds an optional auth token and a required token, as a Java-serializable request body.
 */
package ru.zenvinex.mainflow.data.network.model

import java.io.Serializable

data class PostsaleOnlineRegRequest(
        val authToken: String?,
        val token: String
) : Serializable
