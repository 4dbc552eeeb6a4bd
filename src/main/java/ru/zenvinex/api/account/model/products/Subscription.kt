/*
 * A product subscription whose status and pay device stay private and are read only through exact
 * string matches, so any other value leaves every matching flag false.
 */
package ru.zenvinex.api.account.model.products

import bankcard.BankCardData
import java.io.Serializable
import java.util.Date

data class Subscription(
    val token: String,
    val expireDate: Date?,
    private val status: String,
    private val payDevice: String,
    val card: BankCardData?
) : Serializable {
    val isActive get() = status == "active"
    val isCancelled get() = status == "cancelled"
    val isPaidByApplePay get() = payDevice == "apple_pay"
    val isPaidByGooglePay get() = payDevice == "google_pay"
    val isPaidByCard get() = payDevice == "card"
}
