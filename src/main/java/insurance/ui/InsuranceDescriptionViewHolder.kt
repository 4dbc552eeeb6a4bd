/*
 * Inflates one insurance description row and fills it from a GuaranteeOptionItem: a title, a
 * description and rules and kid links that are hidden when their URLs are blank.
 */
package insurance.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.meal.GuaranteeOptionItem
import app.resources.LayoutIds
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import ru.zenvinex.core.android.databinding.ItemInsuranceProductDescriptionBinding
import seatlist.toResId

/**
 * Insurance product description view holder
 */
class InsuranceDescriptionViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(LayoutIds.item_insurance_product_description, parent, false)
) {
    /**
     * The binding is created from itemView on first access and reused by later bind calls.
     */
    private val ui by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        ItemInsuranceProductDescriptionBinding.bind(viewHolder.itemView)
    }

    fun bind(item: GuaranteeOptionItem) {
        // The title wins. Without a title, toResId maps the code to a string resource, and if
        // neither exists the text becomes null.
        ui.duration.text = item.getTitle() ?: toResId(item.getCode())?.let { id ->
            ui.root.context.getString(id)
        }
        ui.price.text = item.getDescription()
        ui.conditions.setOnClickListener {
            item.openRulesUrl()
        }

        // Null, empty or whitespace-only URLs hide the link. Visibility is reset on every bind
        // because holders are recycled.
        ui.conditions.isVisible = item.getRulesUrl().isNullOrBlank().not()

        ui.point.setOnClickListener {
            item.openRulesUrl()
        }

        ui.point.isVisible = item.getRulesUrl().isNullOrBlank().not()

        ui.kid.setOnClickListener {
            item.openKidUrl()
        }

        ui.kid.isVisible = item.getKidUrl().isNullOrBlank().not()
    }
}
