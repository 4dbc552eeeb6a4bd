/*
 * Stores a Parcelable in WorkManager Data as the raw bytes of a marshalled Parcel under the given
 * key.
 */
package app

import android.os.Parcel
import android.os.Parcelable
import androidx.work.Data

fun <T : Parcelable> Data.Builder.putParcelable(
    key: String,
    parcelable: T,
): Data.Builder {
    // Parcels come from a shared pool, so the one obtained here must be recycled.
    val parcel: Parcel = Parcel.obtain()
    try {
        // Flag 0 writes the object with no special write flags.
        parcelable.writeToParcel(parcel, 0)
        putByteArray(key, parcel.marshall())
    } finally {
        // Runs even when writing or marshalling throws, so the pooled parcel is always returned.
        parcel.recycle()
    }
    // Returns the same builder so calls can be chained.
    return this
}
