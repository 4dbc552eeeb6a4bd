/*
 * Carries a remote message's data map, sender and notification fields across a Parcel.
 */
package app.notification.remote

import android.os.Parcel
import android.os.Parcelable

data class CommonRemoteMessage(
  val data: MutableMap<String, String>,
  val from: String?,
  val notification: RemoteNotification
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The layout is the entry count, then a key and a value per entry, then from, then the three
   * notification strings written inline with no class name, and createFromParcel must read in
   * exactly this order. Example: data {a=1} writes 1, a, 1, from, title, body, clickAction.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    val mapSize = data.size
    dest.writeInt(mapSize)
    data.forEach { (key, value) ->
      dest.writeString(key)
      dest.writeString(value)
    }
    dest.writeString(from)
    notification.writeToParcel(dest, flags)
  }

  companion object CREATOR: Parcelable.Creator<CommonRemoteMessage> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): CommonRemoteMessage {
      val mapSize = parcel.readInt()
      val map = LinkedHashMap<String?, String?>(mapSize)
      repeat(mapSize) {
        map[parcel.readString()] = parcel.readString()
      }
      return CommonRemoteMessage(
        data = map as MutableMap<String, String>,
        from = parcel.readString(),
        notification = RemoteNotification.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<CommonRemoteMessage?> {
      return arrayOfNulls(size)
    }


  }

}
