/*
 * Bundles the arguments for a round-trip calendar: departure and arrival codes, originating
 * screen, an optional current search, the outbound interval, an optional return interval and the
 * direction targeted first. writeToParcel writes seven values in a fixed order and the creator
 * reads them back in that order. Both enums travel as their constant names.
 */
package app.search.calendar

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.analytics.ScreenName
import app.interval.DateInterval
import app.interval.SearchQuery
import app.transport.codes.LocationCode
import java.io.Serializable

@SuppressLint("ParcelCreator") // Custom Parcelable
internal data class TwoWayCalendarArgs(
    override val departure: LocationCode,
    override val arrival: LocationCode,
    override val source: ScreenName,
    override val currentSearchQuery: SearchQuery?,
    val thereDate: DateInterval,
    val backDate: DateInterval?,
    val initialTargetDate: TravelDirection,
) : CalendarItem2, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(departure)
        out.writeSerializable(arrival)
        out.writeString(source.name)
        out.writeSerializable(currentSearchQuery)
        // DateInterval is cast to Serializable for writing, and the creator casts it back to
        // DateInterval on read.
        out.writeSerializable(thereDate as Serializable)
        // A null backDate round-trips as null, so a trip without a return interval survives
        // parcelling.
        out.writeSerializable(backDate as Serializable?)
        // Restored with TravelDirection.valueOf, so on read only the names THERE or BACK are
        // accepted and anything else throws.
        out.writeString(initialTargetDate.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TwoWayCalendarArgs> = TwoWayCalendarArgsCreator()

        class TwoWayCalendarArgsCreator : Parcelable.Creator<TwoWayCalendarArgs> {
            // with(parcel) makes the parcel the receiver, so each readSerializable and readString
            // call takes the next value in write order.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                TwoWayCalendarArgs(
                    departure = readSerializable() as LocationCode,
                    arrival = readSerializable() as LocationCode,
                    source = ScreenName.valueOf(readString()!!),
                    currentSearchQuery = readSerializable() as SearchQuery?,
                    thereDate = readSerializable() as DateInterval,
                    backDate = readSerializable() as DateInterval?,
                    initialTargetDate = TravelDirection.valueOf(readString()!!),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<TwoWayCalendarArgs>(size)
        }
    }
}
