/*
 * A single stateless BaseSearchModel value for a created VIP product.
 */
package vip

import search.model.BaseSearchModel

data object VipProductCreated : BaseSearchModel()
