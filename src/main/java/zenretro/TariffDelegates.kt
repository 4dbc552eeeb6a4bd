/*
 * Builds the view-binding delegate that renders TariffItem entries as selectable cards and reports
 * taps through a callback. Each bind sets the click listener, texts and colors again, so a
 * recycled view keeps no state from its previous item.
 */
package zenretro

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.core.DelegateItem
import app.insurance.ZenreTroTariff.TariffItem
import app.resources.ColorRes
import app.resources.StringResourceIds
import ru.zenvinex.app.databinding.ItemZenreTroTariffBinding

fun createDelegates(onTariffClick: (TariffItem) -> Unit) =
    adapterDelegateViewBinding<TariffItem, DelegateItem<*>, ItemZenreTroTariffBinding>(
        { layoutInflater, root -> ItemZenreTroTariffBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            // The listener reads item when the click happens, so it reports whichever tariff the
            // row holds at that moment.
            binding.root.setOnClickListener { onTariffClick(item) }
            with(binding) {
                titleText.text = root.context.getString(item.id.resId)
                // A null price falls back to the default tariff subtitle string instead of leaving
                // the text empty.
                priceText.text = if (item.price != null) {
                    item.price
                } else {
                    root.context.getString(StringResourceIds.defaultTariffSubtitle)
                }
                cardView.strokeColor = getColor(if (item.isSelected) ColorRes.selectedStroke else ColorRes.unselectedStroke)
                cardView.setCardBackgroundColor(
                    getColor(
                        if (item.isSelected) {
                            ColorRes.selectedBackground
                        } else {
                            ColorRes.unselectedBackground
                        }
                    )
                )
            }
        }
    }
