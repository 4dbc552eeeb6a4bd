/*
 * Serializable reply pairing a status string with an integer count.
 */
package ru.zenvinex.api.account.model

import java.io.Serializable

public class CompleteOrdersCountResponse(
    public val status: String,
    public val count: Int
) : Serializable
