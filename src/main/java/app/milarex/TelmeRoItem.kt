/*
 * Each item is either a card or a plain text row such as edit.
 */
package app.milarex

import ru.zenvinex.api.booking.model.milarex.TelmeRoFull

internal data class TelmeRoItem(val telmeRo: TelmeRoFull? = null, val text: String? = null)
