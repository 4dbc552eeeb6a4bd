/*
 * Declares the collaborators the search feature needs from its host: a route search repository,
 * host configuration, formatting and currency tools, seat-selection gateways and logging. A host
 * exposes this set through one of two nested interfaces. DependenciesHolder also extends
 * ComponentHolder, while Provider only carries the dependencies property.
 */
package search.feature

import app.format.PriceFormatter
import app.seatselection.gateway.BookingResolver
import app.seatselection.gateway.OrderDetails
import app.seatselection.gateway.SeatController
import app.seatselection.gateway.SeatProvider
import logging.AppLog
import net.selberex.HostConfig
import search2.RouteSearchRepository
import components.ComponentHolder
import currency.CurrencyTool

interface SearchDependencies {

    val carriers: RouteSearchRepository
    fun hostConfig(): HostConfig
    val networkClient: PriceFormatter
    val currency: CurrencyTool
    fun orderDetails(): OrderDetails
    fun seatController(): SeatController
    fun seatProvider(): SeatProvider
    fun bookingResolver(): BookingResolver
    fun appLog(): AppLog

    interface DependenciesHolder: ComponentHolder {

        val dependencies: SearchDependencies
    }

    /** A host that gives these dependencies to its screens. */
    interface Provider {
        val dependencies: SearchDependencies
    }
}
