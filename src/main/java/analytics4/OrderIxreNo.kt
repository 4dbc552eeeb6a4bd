/*
 * Holds the order's nullable token, number, agent and tag.
 */
package analytics4

import java.io.Serializable

data class OrderIxreNo(
    val token: String? = "",
    val orderNumber: String? = null,
    val agent: String? = "",
    val tag: String? = ""
) : Serializable
