/*
 * The subgroup of tariffs that reference a host passenger, which BaseTariffSelections groups by
 * host.
 */
package app.passenger.tariff

import ru.zenvinex.core.main.model.PassengerIndex

sealed interface HostedTariff : Tariff {
    val hostIndex: PassengerIndex
}
