package ancillary

/**
 * Holds nothing beyond info, so every member is forwarded to it.
 */
data class ZendaRioDPAnc(
        val info: AncProductInfoImpl,
) : AncillaryProduct, Ancillary by info
