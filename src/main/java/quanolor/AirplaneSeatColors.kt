/*
 * Holds the ordered seat background drawables that legend rows index into, plus the asset names of
 * the light and dark seat colour schemes.
 */
package quanolor

import app.res2.SeatDrawables

private const val AIRPLANE_SEAT_COLOR_SCHEME_LIGHT = "airplane_seat_color_scheme_light.json"
private const val AIRPLANE_SEAT_COLOR_SCHEME_DARK = "airplane_seat_color_scheme_dark.json"

/**
 * Eight entries: price rows cycle through them by position, while the passenger and unavailable
 * rows use the first.
 */
internal val seatColors = listOf<Int>(
  SeatDrawables.seatColorFirst,
  SeatDrawables.seatColorSecond,
  SeatDrawables.seatColorThird,
  SeatDrawables.seatColorFourth,
  SeatDrawables.seatColorFifth,
  SeatDrawables.seatColorSixth,
  SeatDrawables.seatColorSeventh,
  SeatDrawables.seatColorEighth
)
