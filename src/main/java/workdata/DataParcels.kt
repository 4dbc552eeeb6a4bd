package workdata

import android.os.Parcel
import android.os.Parcelable
import androidx.work.Data

/** Stores the parcelable's marshalled bytes under the key (NotificationWorker reads them back). */
fun Data.Builder.putParcelable(key: String, value: Parcelable): Data.Builder {
    val parcel = Parcel.obtain()
    try {
        value.writeToParcel(parcel, 0)
        return putByteArray(key, parcel.marshall())
    } finally {
        parcel.recycle()
    }
}
