package ancillary

/**
 * Both interfaces are delegated to info; equality compares info only.
 */
data class RefundAncillary(
    private val info: AncProductInfo
) : AncillaryProduct by info, Ancillary by info
