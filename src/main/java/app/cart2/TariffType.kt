package app.cart2

/**
 * This enum is separate from ZenreTroProduct.TariffType, which TariffState.Available uses.
 */
enum class TariffType{
    ONLY_AVIA,
    ONLY_RAILWAY,
    SMART_SPLIT_WITH_AVIA_AND_RAILWAY
}
