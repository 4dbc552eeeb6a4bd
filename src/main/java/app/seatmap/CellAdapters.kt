/*
 * Lets Gson read a SeatMap.Cell by its "type" field, choosing Aisle for "aisle" and Seat for
 * "seat". With false, the field is dropped before the subtype is read.
 */
package app.seatmap

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory

val cellAdapterFactory: RuntimeTypeAdapterFactory<SeatMap.Cell> =
    RuntimeTypeAdapterFactory.of(SeatMap.Cell::class.java, "type", false)
        .registerSubtype(
            SeatMap.Cell.Aisle::class.java,
            "aisle",
        )
        .registerSubtype(
            SeatMap.Cell.Seat::class.java,
            "seat"
        )
