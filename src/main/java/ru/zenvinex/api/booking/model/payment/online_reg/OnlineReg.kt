/*
 * Serializable data holder for a single integer position, zero by default.
 */
package ru.zenvinex.api.booking.model.payment.online_reg

import java.io.Serializable

data class OnlineReg(
    val position: Int = 0
) : Serializable
