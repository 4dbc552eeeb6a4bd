package api.contract

import paymentsystem.PaymentCardBrand
import paymentsystem.PaymentSystem

interface BankingRepository {
    /**
     * Returns the first match the implementation finds, or null when none matches.
     */
    fun findBankingEvent(predicate: (PaymentSystem) -> Boolean): PaymentSystem?
    fun findBankingAction(predicate: (PaymentCardBrand) -> Boolean): PaymentCardBrand?
}
