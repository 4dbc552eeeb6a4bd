/*
 * Gson TypeToken subclass that captures SeatMap as a reflected Type.
 */
package ru.zenvinex.cyrovia.aviaseatselection.seat_picker.internal.data

import app.seatmap.SeatMap
import com.google.gson.reflect.TypeToken

internal class SeatMapTypeToken : TypeToken<SeatMap>()
