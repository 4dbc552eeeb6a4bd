/*
 * Wraps one selected date so it can travel in a Parcel as a single serialized object, written by
 * writeToParcel and read back by the creator.
 */
package app.search.calendar

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.interval.SingleDate

@SuppressLint("ParcelCreator")
class SingleDateArgs(
    val selectedDate: SingleDate,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(selectedDate)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleDateArgs> = SingleDateArgsCreator()

        class SingleDateArgsCreator : Parcelable.Creator<SingleDateArgs> {
            override fun createFromParcel(parcel: Parcel): SingleDateArgs {
                return SingleDateArgs(
                    selectedDate = parcel.readSerializable() as SingleDate,
                )
            }

            override fun newArray(size: Int): Array<SingleDateArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
