package ancillary

/**
 * Ancillary is delegated to info; equality compares info only.
 */
data class RefundAncillary(
    private val info: AncProductInfo
) : AncillaryProduct, Ancillary by info
