/*
 * Creates the Room database for the current app version by deleting databases left from other
 * versions, copying the bundled asset database into place and then opening it with Room. The file
 * name carries the version code, so each version gets its own copy.
 */
package app.countries

import android.content.Context
import app.ext2.copyAssetToFile
import java.io.File
import ru.zenvinex.suggests.android.data.room.RoomStorage
import app.suggests.data.SuggestStorageProvider

class StorageFactoryImpl(
    private val versionCode: Int,
) : SuggestStorageProvider {

    override fun createStorage(context: Context): RoomStorage {
        // Version code 42 gives "local_42.db".
        val databaseName = String.format(LOCAL_DB_NAME, versionCode)
        deleteOldDatabases(context, databaseName)
        prepareDatabaseFile(context, databaseName)

        val res = androidx.room.Room.databaseBuilder(
            context,
            RoomStorage::class.java,
            databaseName,
        ).build()
        return res
    }

    // Copies the bundled database from the assets into the app's database directory.
    private fun prepareDatabaseFile(context: Context, databaseName: String) {
        val destinationFile = context.getDatabasePath(databaseName)
        // Creates the databases directory if needed so the asset copy has a place to go.
        destinationFile.parentFile?.mkdirs()

        context.copyAssetToFile(
            "local_db/",
            "local.db",
            destinationFile.path.substringBefore("/$databaseName"),
            databaseName,
        )
    }

    /**
     * Walks the database directory recursively and deletes every .db file whose name starts with
     * "local" or "places", except the current one; local_41.db is deleted and local_42.db is kept.
     */
    private fun deleteOldDatabases(context: Context, databaseName: String) {
        val databasePath = context.getDatabasePath(databaseName)
        val dataPath = databasePath.parent ?: return
        File(dataPath)
            .walk()
            .filter {
                (it.name.startsWith("local") || it.name.startsWith("places"))
                        && it.name != databaseName
                        && it.name.endsWith(".db")
            }
            .forEach { it.delete() }
    }

    companion object {

        private const val LOCAL_DB_NAME = "local_%d.db"
    }
}
