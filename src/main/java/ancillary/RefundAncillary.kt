package ancillary

/**
 * Both interfaces are delegated to info; equality compares info only.
 */
data class RefundAnc(
    private val info: AncProductInfo
) : AncillaryProduct by info, Ancillary by info
