/*
 * A hosted tariff that records only the index of its host passenger.
 */
package app.passenger.tariff

import ru.zenvinex.core.main.model.PassengerIndex

data class FreeChild(
    override val hostIndex: PassengerIndex
) : HostedTariff
