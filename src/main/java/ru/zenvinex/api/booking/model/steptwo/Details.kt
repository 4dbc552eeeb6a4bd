/*
 * Carries the customer's nullable phone and email, plus optional screen size and timezone strings.
 */
package ru.zenvinex.api.booking.model.steptwo

import java.io.Serializable

data class Details(
    val phoneNumber: String?,
    val email: String?,
    val screenHeight: String? = null,
    val screenWidth: String? = null,
    val timezone:  String? = null
) : Serializable
