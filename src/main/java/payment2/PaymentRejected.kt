/*
 * Field-less singleton extending BaseSearchModel; only its type distinguishes it.
 */
package payment2

import search.model.BaseSearchModel

data object PaymentRejected : BaseSearchModel()
