/*
 * Singleton extending BaseSearchModel; it holds no data, only its type.
 */
package payment2

import search.model.BaseSearchModel

data object PaymentInfoChanged : BaseSearchModel()
