/*
 * Serializable record tying a social network id to a user id and an optional name.
 */
package ru.zenvinex.core.main.model

import java.io.Serializable

data class SocialNetworkProfile(
    val socialNetworkId: String,
    val userId: String,
    val userName: String? = null
) : Serializable
