package app.insurance

import app.core.DelegateItem
import java.io.Serializable
import ru.zenvinex.R
import ru.zenvinex.core.main.model.Price

/** The tariff choice the ZenreTro screen shows: its tiers, the price and which tier is chosen. */
data class ZenreTroTariff(
    val tariffs: List<TariffItem>,
    val price: Price?,
    val isSelected: Boolean,
    val selectedTariff: ServiceTierLevel,
) : Serializable {

    /** resId: the tier's name as its tariff row shows it. */
    enum class ServiceTierLevel(val resId: Int) {
        MINIMUM(R.string.zenretro_tier_minimum), STANDARD(R.string.zenretro_tier_standard), MAXIMUM(R.string.zenretro_tier_maximum)
    }

    data class TariffItem(override val id: ServiceTierLevel, val price: String?, val isSelected: Boolean) :
        Serializable, DelegateItem<ServiceTierLevel>
}
