/*
 * Product that adds a tariff type to info, which supplies every Ancillary member.
 */
package ancillary

data class ZenreTroAncillary(
        val tariffType: TariffType,
        val info: AncProductInfo,
) : AncillaryProduct, Ancillary by info
