/*
 * Looks up a payment system or card brand by a caller-supplied predicate, with nullable results.
 */
package api.contract

import paymentsystem.PaymentCardBrand
import paymentsystem.PaymentSystem

interface BankingRepository {
    fun findPaymentSystem(predicate: (PaymentSystem) -> Boolean): PaymentSystem?
    fun findCardBrand(predicate: (PaymentCardBrand) -> Boolean): PaymentCardBrand?
}
