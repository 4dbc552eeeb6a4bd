/*
 * Moves the suggestions table from schema 1 to 2 by copying id and airportCode into a new table,
 * dropping the old one and renaming the copy, so every other column is discarded.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Re-create 'last_suggestions' table keeping only `id` and `airportCode` columns
 */
internal class SuggestionsMigration1To2 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        val createTableQuery =
            "CREATE TABLE 'temp' (`id` INTEGER PRIMARY KEY, `airportCode` TEXT NOT NULL)"

        // A row whose airportCode is NULL breaks the NOT NULL constraint and makes this insert,
        // and so the migration, fail.
        val insertTableQuery =
            "INSERT INTO `temp` (`id`, `airportCode`)" +
                    " SELECT `id`, `airportCode`" +
                    " FROM 'last_suggestions'"

        val dropTableQuery = "DROP TABLE 'last_suggestions'"

        val alertTableQuery = "ALTER TABLE `temp` RENAME TO 'last_suggestions'"

        database.execSQL(createTableQuery)
        database.execSQL(insertTableQuery)
        database.execSQL(dropTableQuery)
        database.execSQL(alertTableQuery)
    }
}
