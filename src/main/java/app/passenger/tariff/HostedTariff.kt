package app.passenger.tariff

import ru.zenvinex.core.main.model.PassengerIndex

/**
 * Not sealed, so any when over Tariff needs a HostedTariff branch.
 */
interface HostedTariff : Tariff {
    val hostIndex: PassengerIndex
}
