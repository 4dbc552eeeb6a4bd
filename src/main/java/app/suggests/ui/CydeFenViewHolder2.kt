/*
 * Binds one place suggestion row in a list. bind creates a PlaceItemBinder for the item, which
 * picks a layout by the runtime type of the suggested place (Labels, RouteLeg or RouteOption) and
 * fills the title, subtitle, detail text and icon. Every visible string passes through
 * highlightText, which marks the item's query inside it. A click on the row dispatches
 * PlaceSelected with that place.
 */
package app.suggests.ui

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.components.ColorRes
import app.components.DrawableRes
import app.ext2.LocaleHelper
import app.lists.ui.ActionViewHolder
import app.place.PlaceSelected
import app.place.Action2 as PlacesAction
import app.route.model.Labels
import app.route.model.RouteQuery.RouteLeg
import app.route.model.RouteQuery.RouteOption
import app.route.model.RouteQuery.RouteOption.TransportType
import app.transport.codes.LocationCode.Encoding.IATAX
import isocodes.CountryCode
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import ru.zenvinex.suggests.ui.databinding.CydeFenItemBinding
import suggest.SuggestItem

class CydeFenViewHolder2(
    view: View,
    dispatcher: (PlacesAction) -> Unit
) : ActionViewHolder<SuggestItem, PlacesAction>(view, dispatcher) {

    private val ui: CydeFenItemBinding by LazyViewBindingProperty { CydeFenItemBinding.bind(it.itemView) }
    /**
     * Read again on each access, so a locale change shows up on the next bind.
     */
    private val lang: String
        get() = LocaleHelper.getLocale().language
    /**
     * Only this span's colour is used; highlightText builds a new span from it for every call.
     */
    private val highlightSpan = ForegroundColorSpan(ContextCompat.getColor(itemView.context, ColorRes.HIGHLIGHT))

    private inner class PlaceItemBinder(
        private val item: SuggestItem
    ) {

        // Country labels keyed by country code; the bind methods use them to turn a code-like
        // label into a localized name.
        private fun getNameMap(): Map<CountryCode, Labels> = item.extras.countries

        private fun getIconRes(it: RouteOption) =
            when (it.type) {
                TransportType.UNKNOWN -> DrawableRes.ICON_PLANE
                TransportType.AIRPLANE -> DrawableRes.ICON_PLANE
                TransportType.TRAIN -> DrawableRes.ICON_TRAIN
                TransportType.BUS -> DrawableRes.ICON_BUS
            }

        private fun getHighlight() = item.extras.query
        // A new span per call matters because text from several calls is joined in one
        // SpannableStringBuilder, where a single shared span object would be moved rather than
        // copied, so only one highlight would stay.
        private fun highlightText(text: String) =
            highlight(text, getHighlight(), ForegroundColorSpan(highlightSpan.foregroundColor))

        private fun bindPlace(uiBinding: CydeFenItemBinding, place: RouteLeg) {
            // Uses the country's description in the current language, and falls back to the raw
            // label when the map has no entry or no text for that language.
            val name = getNameMap()[CountryCode.requireValid(place.label)]?.description?.get(lang) ?: place.label
            var subtitle = place.subtitle[lang] ?: place.cityCode.code
            var hint = highlightText(name)

            // True only when there is exactly one child and it is non-null; that child's city name
            // is then put before the hint, so city "A" and name "B" give "A, B".
            if (item.suggest.children.singleOrNull() != null) {
                items@ for (it in item.suggest.children) {
                    val cityName = it.typeLabel[lang] ?: it.arrivalCity.code

                    hint = SpannableStringBuilder()
                        .append(highlightText(cityName))
                        .append(", ")
                        .append(hint)

                    break@items
                }
            }

            uiBinding.subtitleText.text = hint
            // Both the title and the icon are made visible again because bindCity hides them and
            // recycled rows keep that state.
            uiBinding.titleText.isVisible = true
            // The title shows the city code only when it has the IATAX encoding, and is empty
            // otherwise.
            uiBinding.titleText.text = place
                .cityCode
                .takeIf { it.hasEncoding(IATAX) }
                ?.code
                ?.let(::highlightText)
                ?: ""

            uiBinding.detailText.text = highlightText(subtitle)

            uiBinding.iconImage.isVisible = true
            uiBinding.iconImage.setImageResource(DrawableRes.ICON_PIN)
        }

        private fun bindCity(uiBinding: CydeFenItemBinding, city: Labels) {
            val name = city.description[lang] ?: "N/A"
            val hint = highlightText(name)

            // A city row shows only its name, in the detail line; "N/A" stands in when there is no
            // text for the current language.
            uiBinding.subtitleText.text = ""
            uiBinding.titleText.isVisible = false
            uiBinding.detailText.text = hint

            uiBinding.iconImage.isVisible = false
        }

        private fun bindStop(uiBinding: CydeFenItemBinding, stop: RouteOption) {
            val name = getNameMap()[CountryCode.requireValid(stop.label)]?.description?.get(lang) ?: stop.label
            var subtitle = stop.typeLabel[lang] ?: stop.arrivalCity.code

            // The detail line gets the type label, or the arrival city code when there is none,
            // before subtitle may be replaced below.
            uiBinding.detailText.text = highlightText(subtitle)

            // A localized stop subtitle replaces the value for the subtitle line; with subtitle
            // "X" and a blank name the line shows just "X".
            stop.subtitle[lang]?.let { subtitle = it }
            uiBinding.subtitleText.text = when {
                subtitle.isNotBlank() && name.isNotBlank() -> highlightText("$subtitle, $name")
                subtitle.isNotBlank() -> highlightText(subtitle)
                name.isNotBlank() -> highlightText(name)
                else -> ""
            }
            uiBinding.titleText.isVisible = true
            uiBinding.titleText.text = stop
                .arrivalCity
                .takeIf { it.hasEncoding(IATAX) }
                ?.code
                ?.let(::highlightText)
                ?: ""

            uiBinding.iconImage.isVisible = true
            // The icon follows the transport type, and UNKNOWN reuses the plane icon.
            uiBinding.iconImage.setImageResource(getIconRes(stop))
        }

        fun bindItem() {
            val binding = ui
            val place = item.suggest.place
            // The listener is set again on every bind so that it captures this item's place, not
            // one from an earlier bind.
            itemView.setOnClickListener { dispatch(PlaceSelected(place)) }
            when (place) {
                is Labels -> bindCity(binding, place)
                is RouteLeg -> bindPlace(binding, place)
                is RouteOption -> bindStop(binding, place)
            }
        }
    }

    /**
     * A new binder per bind keeps every helper tied to the current item.
     */
    override fun bind(item: SuggestItem) {
        PlaceItemBinder(item).bindItem()
    }
}
