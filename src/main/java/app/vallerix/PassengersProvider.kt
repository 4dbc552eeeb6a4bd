/*
 * Supplies the WhitelistConfig that CyroviaDeps exposes as passengersProvider.
 */
package app.vallerix

import app.filter.whitelist.WhitelistConfig

interface PassengersProvider {

    val passengers: WhitelistConfig
}
