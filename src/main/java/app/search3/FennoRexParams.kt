/*
 * Carries the origin and destination airport codes, the outbound and optional return date
 * intervals, an optional current search query, the direction to target first and the screen it
 * came from, and packs them into an Android Parcel by hand. writeToParcel and
 * ParamsCreator.createFromParcel must handle the fields in the same order: two strings, three
 * serializables, then two enum names.
 */
package app.search3

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.analytics.ScreenName
import app.interval.DateInterval
import app.interval.SearchQuery
import app.search.calendar.TravelDirection
import java.io.Serializable

@SuppressLint("ParcelCreator")
data class FennoRexParams(
    val fromAirportCode: String,
    val toAirportCode: String,
    val dateTo: DateInterval,
    val dateBack: DateInterval?,
    val currentSearchQuery: SearchQuery?,
    val initialTargetDate: TravelDirection = TravelDirection.THERE,
    val source: ScreenName,
): Parcelable {

    /**
     * The field order here must match the order of reads in createFromParcel, because a Parcel has
     * no field names and each read takes the next value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fromAirportCode)
        out.writeString(toAirportCode)
        // The cast succeeds only if the DateInterval instance is Serializable at runtime;
        // otherwise it throws ClassCastException before anything is written.
        out.writeSerializable(dateTo as Serializable)
        out.writeSerializable(dateBack as Serializable?)
        out.writeSerializable(currentSearchQuery)
        // Enums are stored by constant name, so renaming a TravelDirection or ScreenName constant
        // makes valueOf throw IllegalArgumentException when an older parcel is read.
        out.writeString(initialTargetDate.name)
        out.writeString(source.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FennoRexParams> = ParamsCreator()
    }

    class ParamsCreator : Parcelable.Creator<FennoRexParams> {
        override fun createFromParcel(parcel: Parcel): FennoRexParams {
            return FennoRexParams(
                fromAirportCode = parcel.readString()!!,
                toAirportCode = parcel.readString()!!,
                dateTo = parcel.readSerializable() as DateInterval,
                dateBack = parcel.readSerializable() as DateInterval?,
                currentSearchQuery = parcel.readSerializable() as SearchQuery?,
                initialTargetDate = TravelDirection.valueOf(parcel.readString()!!),
                source = ScreenName.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<FennoRexParams?> {
            return arrayOfNulls(size)
        }
    }
}
