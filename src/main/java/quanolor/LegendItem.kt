/*
 * Legend rows without a price: a passenger seat with initials, or an unavailable seat.
 */
package quanolor

internal sealed interface LegendItem {

  class LabeledItem(val initials: String) : LegendItem
  object BlankItem : LegendItem
}
