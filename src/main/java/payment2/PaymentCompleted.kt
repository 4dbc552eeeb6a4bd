/*
 * Stateless singleton extending BaseSearchModel; every reference is the same instance.
 */
package payment2

import search.model.BaseSearchModel

data object PaymentCompleted : BaseSearchModel()
