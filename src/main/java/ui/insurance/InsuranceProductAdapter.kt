/*
 * Recycler adapter that creates an insurance product row for each view and binds it to the item
 * that differ holds at that position.
 */
package ui.insurance

import android.view.ViewGroup
import seatlist.BaseItemAdapter

class InsuranceProductAdapter : BaseItemAdapter<InsuranceProductViewHolder>() {
    override fun onBindViewHolder(holder: InsuranceProductViewHolder, position: Int) {
        holder.bind(differ[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsuranceProductViewHolder {
        return InsuranceProductViewHolder(parent)
    }
}
