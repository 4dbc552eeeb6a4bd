package ui.insurance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import ru.zenvinex.core.android.databinding.ItemInsuranceProductBinding
import seatlist.toResId
import di.AppConfigurationImpl

class InsuranceProductViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_insurance_product, parent, false)) {
    private val ui by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder -> ItemInsuranceProductBinding.bind(viewHolder.itemView) }

    /**
     * The toggle writes straight back into the bound item, so the selection lives on the item
     * object and not in the adapter.
     */
    fun bind(item: app.meal.GuaranteeOptionItem) {
        // Falls back to a string resource derived from the item code when there is no title
        ui.title.text = item.getTitle() ?: toResId(item.getCode())?.let { ui.root.context.getString(it) }
        // A missing price shows as an empty string, not null.
        ui.price.text = item.getPrice()?.let { AppConfigurationImpl.component().priceFormatter.formatPrice(it) }.orEmpty()
        ui.toggle.isChecked = item.isSelected()
        ui.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            item.setSelected(isChecked)
        }
        // The row's name and price label its switch: a tap on them chooses or leaves the insurance as the switch does.
        ui.root.setOnClickListener { ui.toggle.toggle() }
    }
}
