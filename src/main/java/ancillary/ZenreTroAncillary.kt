package ancillary

/**
 * Only tariffType is stored outside the shared info.
 */
data class ZenreTroAnc(
        val tariffType: TariffType,
        val info: AncProductInfoImpl,
) : AncillaryProduct, Ancillary by info
