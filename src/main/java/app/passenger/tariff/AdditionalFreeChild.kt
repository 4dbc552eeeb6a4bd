/*
 * A parameterless hosted tariff that records only its host passenger's index.
 */
package app.passenger.tariff

import ru.zenvinex.core.main.model.PassengerIndex

data class AdditionalFreeChild(
    override val hostIndex: PassengerIndex
) : HostedTariff
