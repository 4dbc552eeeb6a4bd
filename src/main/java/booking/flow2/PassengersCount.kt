/*
 * Parcelable holder for adult, child and infant counts plus the children's ages, written and read
 * by hand in a fixed field order.
 */
package booking.flow2

import android.os.Parcel
import android.os.Parcelable

data class PassengersCount(
        val adults: Int,
        val children: Int,
        val infants: Int,
        val childrenAges: List<Int>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adults)
        parcel.writeInt(children)
        parcel.writeInt(infants)
        // The ages are prefixed with their count so createFromParcel knows how many to read; for
        // example, ages [3, 7] are written as 2, 3, 7.
        parcel.writeInt(childrenAges.size)
        childrenAges.forEach { parcel.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PassengersCount> {
        /**
         * Reads fields in exactly the order writeToParcel writes them, so changing one side
         * without the other shifts every field read after the change.
         */
        override fun createFromParcel(parcel: Parcel): PassengersCount {
            val adults = parcel.readInt()
            val children = parcel.readInt()
            val infants = parcel.readInt()
            // Ages are written as a size followed by the values
            val agesCount = parcel.readInt()
            val childrenAges = ArrayList<Int>(agesCount)
            repeat(agesCount) { childrenAges.add(parcel.readInt()) }
            return PassengersCount(adults, children, infants, childrenAges)
        }

        override fun newArray(size: Int): Array<PassengersCount?> {
            return arrayOfNulls(size)
        }
    }
}
