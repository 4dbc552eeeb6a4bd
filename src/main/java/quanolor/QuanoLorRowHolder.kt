/*
 * Binds the two legend rows that carry no price. Both use the first seat colour and hide the
 * price, but differ in enabled and selected state, seat text and title. For the passenger row,
 * each bind reads the seat colour scheme asset for the current theme and takes the textActive
 * colour of the first scheme for the initials.
 */
package quanolor

import android.graphics.Color
import android.view.View
import app.android.resources.AssetJsonReader
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import app.ext2.NightModeUtils
import app.lists.ui.BaseViewHolder
import app.res2.SeatStrings
import com.google.gson.JsonParser
import ru.zenvinex.cyrovia.seatselection.databinding.CyroviaSeatMapLegendRowNewBinding

internal class QuanoLorRowHolder(view: View) : BaseViewHolder<LegendItem>(view),
    ResourceHelper by ResourceHelper.createResourceHelperForView(view) {

  private val binding by lazy {
    CyroviaSeatMapLegendRowNewBinding.bind(itemView)
  }

  /**
   * Holders are recycled between the two kinds, so each branch sets enabled, selected, text, title
   * and price visibility again rather than relying on earlier state.
   */
  override fun bind(item: LegendItem) {
    when (item) {
      is LegendItem.LabeledItem -> bindLabel(item)
      LegendItem.BlankItem -> bindBlank()
    }
  }

  private fun bindBlank() = with(binding) {
    seat.background = getDrawable(seatColors[0])?.mutate()
    // Disabled, unselected and without text, so the swatch shows the unavailable seat state.
    seat.isEnabled = false
    seat.isSelected = false
    seat.text = ""
    title.setText(SeatStrings.unavailableSeat)
    price.visibility = View.GONE
  }

  private fun bindLabel(item: LegendItem.LabeledItem) = with(binding) {
    seat.background = getDrawable(seatColors[0])?.mutate()
    seat.isEnabled = true
    seat.isSelected = true
    seat.text = item.initials
    title.setText(SeatStrings.passengerSeat)

    // цвет инициалов берётся из цветовой схемы мест для текущей темы
    val assetName = if (NightModeUtils.isLightMode(itemView.context)) {
      "airplane_seat_color_scheme_light.json"
    }
    else {
      "airplane_seat_color_scheme_dark.json"
    }
    // The asset must be a JSON array whose first object holds a textActive colour string. Content
    // that is not an array, or an empty array, throws here or on the index below.
    val jsonString = AssetJsonReader(itemView.context).readAsset(assetName)
    val jsonParser = JsonParser.parseString(jsonString)
    val arraySchemes = jsonParser.asJsonArray

    val singleScheme = arraySchemes[0].asJsonObject
    val colorHex = singleScheme.getAsJsonPrimitive("textActive")

    // Color.parseColor takes forms such as #RRGGBB, where #FFFFFF is white. Any other string
    // throws IllegalArgumentException.
    seat.setTextColor(Color.parseColor(colorHex?.asString))

    price.visibility = View.GONE
  }

}
