/*
 * Carries an outbound date interval and an optional return interval through a Parcel.
 * writeToParcel writes both as serialized objects in a fixed order. The creator reads them back in
 * that same order, so any change to one side must be matched on the other.
 */
package app.search.calendar

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.interval.DateInterval
import java.io.Serializable

@SuppressLint("ParcelCreator")
class DateRangeArgs(
    val thereDate: DateInterval,
    val backDate: DateInterval?,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(thereDate as Serializable)
        // A null backDate is written as a null entry and read back as null, so a range with no
        // return interval survives parcelling.
        out.writeSerializable(backDate as Serializable?)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateRangeArgs> = DateRangeArgsCreator()

        class DateRangeArgsCreator : Parcelable.Creator<DateRangeArgs> {
            override fun createFromParcel(parcel: Parcel): DateRangeArgs {
                return DateRangeArgs(
                    thereDate = parcel.readSerializable() as DateInterval,
                    backDate = parcel.readSerializable() as DateInterval?,
                )
            }

            override fun newArray(size: Int): Array<DateRangeArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
