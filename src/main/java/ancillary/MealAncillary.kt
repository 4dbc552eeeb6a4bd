/*
 * Meal product with kind, two title strings, info text and a multiselect flag; subgroup is read
 * from info.
 */
package ancillary

import ancillary5.Subgroup

data class MealAncillary(
        val kind: String,
        val titleRu: String,
        val titleEn: String,
        val infoText: String,
        val multiselect: Boolean,
        val info: AncProductInfo,
) : AncillaryProduct, Ancillary by info {

    val subgroup: Subgroup
        get() = info.subgroup
}
