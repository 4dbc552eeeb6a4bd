/*
 * Wraps a per-passenger tariff map and derives host grouping and hosted-tariff counts from it
 * lazily. Both derived values are computed once on first use, and they assume the map never
 * changes afterwards.
 */
package app.passenger.tariff

import ru.zenvinex.core.main.model.PassengerIndex

sealed class BaseTariffSelections {
    abstract val tariffs: Map<PassengerIndex, Tariff>

    // Host passenger index to the indices of the passengers whose hosted tariff points at that host
    val hostedByPassenger: Map<PassengerIndex, Set<PassengerIndex>> by lazy {
        // Entries are visited in ascending index order. Every non-hosted passenger gets a key,
        // even with an empty set. A hosted passenger gets a key only if it is also someone's host.
        // For example, {1: Full, 2: FreeChild(1)} gives {1: {2}}.
        tariffs.toSortedMap().entries.fold(mutableMapOf<PassengerIndex, Set<PassengerIndex>>()) { acc, (passengerIndex, tariff) ->
            if (tariff is HostedTariff) {
                val host = tariff.hostIndex
                acc[host] = (acc[host] ?: emptySet()) + passengerIndex
            } else {
                // The `?:` keeps any guests already recorded for this host, in case a guest
                // pointing at it was visited earlier.
                acc[passengerIndex] = acc[passengerIndex] ?: emptySet()
            }
            acc
        }
    }

    val nonHostedCount: Int by lazy { tariffs.filter { (_, v) -> v !is HostedTariff }.size }

    /**
     * This is true when at least one tariff is a HostedTariff. An empty map gives false.
     */
    fun hasHostedTariffs(): Boolean = nonHostedCount != tariffs.size
}
