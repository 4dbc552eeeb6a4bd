/*
 * Decides whether a product offer passes by looking up its subgroup in the configured set, and
 * lets every offer through when whitelisting is switched off.
 */
package app.filter.whitelist

import ancillary4.ProductOffer
import ancillary4.ProductSubgroup

class WhitelistFilter(
    private val config: WhitelistConfig,
) {

    /**
     * Checks if product is in whitelist.
     */
    fun isAllowed(product: ProductOffer): Boolean {
        return when {
            !config.isWhitelistEnabled -> true
            else -> {
                val subgoupCode = product.subgroup
                return config.subgroupWhitelist.contains(subgoupCode)
            }
        }
    }
}
