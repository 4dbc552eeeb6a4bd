/*
 * Carries the redirect URL; two instances are equal when their URLs match.
 */
package payment2

import search.model.BaseSearchModel

data class PaymentRedirectExpected(val redirectUrl: PaymentRedirectUrl) : BaseSearchModel()
