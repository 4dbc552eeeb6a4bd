/*
 * Holds whether subgroup whitelisting is on and which subgroups pass.
 */
package app.filter.whitelist

import ancillary4.ProductSubgroup

class WhitelistConfig(
    val isWhitelistEnabled: Boolean,
    val subgroupWhitelist: Set<ProductSubgroup>,
)
