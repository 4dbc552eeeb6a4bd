package app.insurance

import java.io.Serializable
import ru.zenvinex.core.main.model.Price

/** The tariff choice the ZenreTro screen shows: its tiers, the price and which tier is chosen. */
data class ZenreTroTariff(
    val tariffs: List<TariffItem>,
    val price: Price?,
    val isSelected: Boolean,
    val selectedTariff: ServiceTierLevel,
) : Serializable {

    enum class ServiceTierLevel { MINIMUM, STANDARD, MAXIMUM }

    data class TariffItem(val id: ServiceTierLevel, val price: String?, val isSelected: Boolean) : Serializable
}
