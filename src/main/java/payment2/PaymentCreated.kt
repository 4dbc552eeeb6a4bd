/*
 * Field-less singleton extending BaseSearchModel; all uses share one instance.
 */
package payment2

import search.model.BaseSearchModel

data object PaymentCreated : BaseSearchModel()
