/*
 * Adapts AppConfiguration2 to CardViewDelegate. create returns an anonymous delegate whose two
 * lookups pass the card number to the configuration's brand and payment-system searches, testing
 * each candidate with its matches(pan) check.
 */
package app.di19

import api.contract.AppConfiguration2
import paymentsystem.PaymentCardBrand
import paymentsystem.PaymentSystem
import ru.zenvinex.credit_card.view.CardViewDelegate

interface CreditCardModule {

    companion object CreditCardModuleFactory {
        fun create(appConfigRepo: AppConfiguration2): CardViewDelegate {
            return object : CardViewDelegate {
                override fun resolveBrand(pan: String): PaymentCardBrand? {
                    return appConfigRepo.findCardBrand { it.matches(pan) }
                }

                override fun resolveCardInfo(pan: String): PaymentSystem? {
                    return appConfigRepo.findPaymentSystem { it.matches(pan) }
                }
            }
        }
    }
}
