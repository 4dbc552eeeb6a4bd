package ancillary

/**
 * Holds nothing beyond info, so every member is forwarded to it.
 */
data class GuaranteeAnc(
        val info: AncProductInfoImpl,
) : AncillaryProduct, Ancillary by info
