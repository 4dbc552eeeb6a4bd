/*
 * Stateless singleton search model; as a data object it equals only itself.
 */
package contact2

import search.model.BaseSearchModel

data object ContactDetailsRestored : BaseSearchModel()
