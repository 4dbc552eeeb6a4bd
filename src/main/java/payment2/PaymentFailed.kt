/*
 * Singleton extending BaseSearchModel with no fields, so it carries no details.
 */
package payment2

import search.model.BaseSearchModel

data object PaymentFailed : BaseSearchModel()
