/*
 * Bundles the arguments for a single-date calendar: route codes, originating screen, an optional
 * current search, the date the calendar starts from and the date already chosen. writeToParcel
 * writes six values in a fixed order, and SingleSelectCalendarArgsCreator reads them back in
 * exactly that order, so adding or reordering a field means editing both.
 */
package app.search.calendar

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.analytics.ScreenName
import app.interval.SearchQuery
import app.interval.SingleDate
import app.transport.codes.LocationCode
import org.joda.time.LocalDate

/**
 * Arguments for selecting a single date.
 */
@SuppressLint("ParcelCreator") // Custom Parcelable
internal data class SingleSelectCalendarArgs(
    override val departure: LocationCode,
    override val arrival: LocationCode?,
    override val source: ScreenName,
    override val currentSearchQuery: SearchQuery? = null,
    val startDate: LocalDate,
    val preSelectedDate: SingleDate,
) : CalendarItem2, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(departure)
        out.writeSerializable(arrival)
        // The screen is stored by constant name and restored with valueOf, so a name with no
        // matching ScreenName constant makes the read throw IllegalArgumentException.
        out.writeString(source.name)
        out.writeSerializable(currentSearchQuery)
        out.writeSerializable(startDate)
        out.writeSerializable(preSelectedDate)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleSelectCalendarArgs> = SingleSelectCalendarArgsCreator()
    }

    /**
     * Declared on the class itself rather than inside the companion, and instantiated by CREATOR.
     */
    class SingleSelectCalendarArgsCreator : Parcelable.Creator<SingleSelectCalendarArgs> {
        override fun createFromParcel(parcel: Parcel): SingleSelectCalendarArgs {
            return SingleSelectCalendarArgs(
                departure = parcel.readSerializable() as LocationCode,
                arrival = parcel.readSerializable() as LocationCode?,
                source = ScreenName.valueOf(parcel.readString()!!),
                currentSearchQuery = parcel.readSerializable() as SearchQuery?,
                startDate = parcel.readSerializable() as LocalDate,
                preSelectedDate = parcel.readSerializable() as SingleDate,
            )
        }

        override fun newArray(size: Int): Array<SingleSelectCalendarArgs?> {
            return arrayOfNulls(size)
        }
    }
}
