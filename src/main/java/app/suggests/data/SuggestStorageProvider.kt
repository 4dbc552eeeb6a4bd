/*
 * Abstracts how a RoomStorage is built from an Android Context.
 */
package app.suggests.data

import android.content.Context
import ru.zenvinex.suggests.android.data.room.RoomStorage

interface SuggestStorageProvider {

	fun createStorage(context: Context): RoomStorage
}
