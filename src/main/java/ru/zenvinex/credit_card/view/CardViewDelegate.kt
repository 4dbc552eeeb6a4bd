/*
 * Lets a caller map a PAN to a payment system and a brand; both methods return null unless
 * overridden, and the default instance overrides neither.
 */
package ru.zenvinex.credit_card.view

import paymentsystem.PaymentCardBrand
import paymentsystem.PaymentSystem

interface CardViewDelegate {

    fun resolveCardInfo(pan: String): PaymentSystem? = null
    fun resolveBrand(pan: String): PaymentCardBrand? = null

    companion object {
        val default: CardViewDelegate = object : CardViewDelegate {}
    }
}
