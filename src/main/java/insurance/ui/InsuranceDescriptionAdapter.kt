/*
 * Binds insurance description rows by giving each item from differ to a freshly inflated
 * InsuranceDescriptionViewHolder, whatever the viewType.
 */
package insurance.ui

import android.view.ViewGroup
import app.meal.GuaranteeOptionItem
import seatlist.BaseItemAdapter

/**
 * Adapter for Insurance product description items
 */
class InsuranceDescriptionAdapter : BaseItemAdapter<InsuranceDescriptionViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsuranceDescriptionViewHolder =
        InsuranceDescriptionViewHolder(parent)

    override fun onBindViewHolder(
        holder: InsuranceDescriptionViewHolder,
        position: Int
    ) {
        // Every item in differ must be a GuaranteeOptionItem, or this cast throws
        // ClassCastException.
        holder.bind(differ[position] as GuaranteeOptionItem)
    }
}
