/*
 * Holds a notification's title, body and click action, all nullable, and parcels them as three
 * strings in that order.
 */
package app.notification.remote

import android.os.Parcel
import android.os.Parcelable

class RemoteNotification(
  val title: String?,
  val body: String?,
  val clickAction: String?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeString(body)
    dest.writeString(clickAction)
  }

  companion object CREATOR : Parcelable.Creator<RemoteNotification> {
    /**
     * Reads the three strings in write order with no marker, so the parcel must sit exactly at
     * these fields, as it does when nested inside CommonRemoteMessage.
     */
    override fun createFromParcel(parcel: Parcel): RemoteNotification {
      return RemoteNotification(
        title = parcel.readString(),
        body = parcel.readString(),
        clickAction = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<RemoteNotification?> {
      return arrayOfNulls(size)
    }


  }
}
