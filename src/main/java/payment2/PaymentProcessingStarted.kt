/*
 * Singleton extending BaseSearchModel with no fields and one shared instance.
 */
package payment2

import search.model.BaseSearchModel

data object PaymentProcessingStarted : BaseSearchModel()
