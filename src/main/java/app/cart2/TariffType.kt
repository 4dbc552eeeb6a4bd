package app.cart2

/**
 * This enum is separate from ZenreTroProduct.TariffType, which TariffState.AvailableState uses.
 */
enum class TariffType{
    ONLY_AVIA,
    ONLY_RAILWAY,
    SMART_SPLIT_WITH_AVIA_AND_RAILWAY
}
