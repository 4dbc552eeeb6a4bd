/*
 * Guarantee product with no fields of its own; every Ancillary member comes from info.
 */
package ancillary

data class GuaranteeAncillary(
        val info: AncProductInfo,
) : AncillaryProduct, Ancillary by info
