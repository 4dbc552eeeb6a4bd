/*
 * Renders one indented child row of a suggestion list for a route-option place, and dispatches
 * PlaceSelected with that place when the row is tapped. Each bind makes a short-lived
 * CydeFenBinder that fills the detail, title and icon views through a view binding created lazily
 * from the item view. Detail and title text go through highlight with the item's query and one
 * color span built when the holder is created. Any place that is not a RouteOption throws while
 * binding.
 */
package app.suggests.ui

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import components.R
import app.components.DrawableRes
import app.ext2.LocaleHelper
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import app.lists.ui.ActionViewHolder
import app.place.PlaceSelected
import app.place.Action2 as SuggestAction
import app.route.model.RouteQuery.RouteOption
import ru.zenvinex.suggests.ui.databinding.CydeFenItemBinding
import suggest.SuggestChildItem

class CydeFenViewHolder(
    view: View,
    dispatcher: (SuggestAction) -> Unit
) : ActionViewHolder<SuggestChildItem, SuggestAction>(view, dispatcher) {

    /**
     * Built once per holder from the theme color and reused for every highlighted title this
     * holder binds.
     */
    private val highlightSpan = ForegroundColorSpan(
        ContextCompat.getColor(
            itemView.context,
            R.color.highlightColor
        )
    )
    /**
     * Read once per holder and applied as the row's left margin on every bind.
     */
    private val indentPx: Int =
        itemView.context.resources.getDimensionPixelSize(R.dimen.indent)

    /**
     * Bound lazily from itemView on first access, so the binding is created at most once per
     * holder, not once per bind.
     */
    private val ui: CydeFenItemBinding by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        CydeFenItemBinding.bind(viewHolder.itemView)
    }

    /**
     * A fresh binder per call keeps the current item and its query together for the helper methods
     * below.
     */
    override fun bind(item: SuggestChildItem) {
        CydeFenBinder(item).bind()
    }

    private fun currentLanguage(): String = LocaleHelper.getLocale().language

    private inner class CydeFenBinder(private val item: SuggestChildItem) {

        private fun query(): String = item.extras.query

        fun bind() = with(ui) {
            val place = item.place

            // Set again on every bind so a recycled row dispatches its current place rather than
            // one from an earlier item.
            this@CydeFenViewHolder.itemView.setOnClickListener {
                dispatch(PlaceSelected(place))
            }

            // Reapplied on each bind because recycled rows may come back with other layout params.
            itemView.updateLayoutParams<RecyclerView.LayoutParams> { leftMargin = indentPx }

            // Only RouteOption is rendered; any other place type throws IllegalStateException
            // through error.
            when (place) {
                is RouteOption -> bindPlace(this, place)
                else -> error("Неизвестный тип геообъекта для рендеринга")
            }
        }

        private fun bindPlace(
            binding: CydeFenItemBinding,
            option: RouteOption
        ) = with(binding) {
            // Hidden on every bind so a recycled row never keeps a subtitle from an earlier item.
            subtitleText.isGone = true
            // Shows the type label for the current language, falling back to the place label
            // when the label is missing or blank.
            detailText.text = formatTitle(
                option.typeLabel[currentLanguage()]
                    ?.takeIf(String::isNotBlank)
                    ?: option.label
            )
            // IATA stations show the highlighted label as the title; RZD stations get an empty
            // title, leaving the label only in the detail line as its fallback.
            titleText.text = when (option.codeType) {
                RouteOption.StationCodeType.IATA -> formatTitle(option.label)
                RouteOption.StationCodeType.RZD -> ""
            }

            iconImage.isVisible = true
            // Forces the icon visible on every bind; UNKNOWN transport falls back to the same
            // plane icon as AIRPLANE.
            iconImage.setImageResource(
                when (option.type) {
                    RouteOption.TransportType.UNKNOWN -> DrawableRes.ICON_PLANE
                    RouteOption.TransportType.AIRPLANE -> DrawableRes.ICON_PLANE
                    RouteOption.TransportType.TRAIN -> DrawableRes.ICON_TRAIN
                    RouteOption.TransportType.BUS -> DrawableRes.ICON_BUS
                }
            )
        }

        /**
         * Marks the query inside the given text with the shared span; for a label and an empty
         * query the result depends only on highlight.
         */
        private fun formatTitle(text: String): Spanned {
            return highlight(text, query(), highlightSpan)
        }
    }
}
