package app.milarex

import ru.zenvinex.api.booking.model.milarex.TelmeRo

/**
 * Holds the cards to pick from and the currently selected card, if any.
 */
data class TelmeRoSelectionRequest(var milaRex: List<TelmeRo>, var selectedTelmeRo: TelmeRo?)
