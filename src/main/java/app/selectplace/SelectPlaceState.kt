/*
 * Pairs list diff items with an optional seat-screen state, which may be null.
 */
package app.selectplace

import adapter.DiffItem
import app.calrenia.SeatScreenState

class SelectPlaceState(
    val items: List<DiffItem>,
    val selectPlaceInformationViewState: SeatScreenState?
)
