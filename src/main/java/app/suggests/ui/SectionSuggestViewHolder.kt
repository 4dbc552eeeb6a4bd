/*
 * Binds a section header row in the suggestion list. The header shows the section label, turned
 * into text with the view's context, and it shows an arrow drawable at its end only when the
 * section says its icon is visible. The row sends no actions of its own.
 */
package app.suggests.ui

import android.view.View
import app.components.DrawableRes
import app.lists.ui.ActionViewHolder
import app.place.Action2 as PlacesAction
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import ru.zenvinex.suggests.ui.databinding.CydeFenSectionItemBinding
import suggest.SuggestSection
import text.asText

class SectionSuggestViewHolder(
    view: View
) : ActionViewHolder<SuggestSection, PlacesAction>(view) {

    private val ui: CydeFenSectionItemBinding
            by LazyViewBindingProperty { CydeFenSectionItemBinding.bind(it.itemView) }

    override fun bind(item: SuggestSection) {
        with(ui) {
            headerText.text = item.label.asText(itemView.context)
            // When the icon is hidden, 0 is passed instead of the arrow resource, so a recycled
            // header does not keep an arrow from an earlier section.
            headerText.setCompatDrawableEnd(
                if (item.isIconVisible) DrawableRes.ICON_ARROW_END else 0
            )
        }
    }
}
