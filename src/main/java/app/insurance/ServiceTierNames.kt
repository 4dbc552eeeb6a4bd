package app.insurance

/** The name of a ZenreTro tier, as the order's services card shows it. */
val ZenreTroTariff.ServiceTierLevel.resId: Int
    get() = when (this) {
        ZenreTroTariff.ServiceTierLevel.MINIMUM -> R.string.zenre_tro_tier_minimum
        ZenreTroTariff.ServiceTierLevel.STANDARD -> R.string.zenre_tro_tier_standard
        ZenreTroTariff.ServiceTierLevel.MAXIMUM -> R.string.zenre_tro_tier_maximum
    }
