/*
 * Moves search history from schema 3 to 4 by rebuilding the table, replacing childrenCount and
 * infantsCount with one childrenAges text column. Rows are read from the old table into memory,
 * converted, and inserted into a temp table inside a transaction. Only then is the old table
 * dropped, temp renamed into its place, and the unique index recreated over the new column set.
 */
package app.database.migration

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Change search_history table (new children ages presentation)
 */
internal class Migration3To4 : Migration(3, 4) {

    override fun migrate(database: SupportSQLiteDatabase) {
        recreateSearchHistory(database)
    }

    private fun recreateSearchHistory(database: SupportSQLiteDatabase) {
        // Removes any leftover temp table so the CREATE below does not fail on an existing name.
        database.execSQL("DROP TABLE IF EXISTS 'temp'")

        val createTableQuery = """
            CREATE TABLE 'temp' (
            `id` INTEGER PRIMARY KEY, 
            `fromAirportCode` TEXT NOT NULL,
             `toAirportCode` TEXT NOT NULL,
             `dateTo` TEXT NOT NULL,
             `dateBack` TEXT NOT NULL DEFAULT '',
             `adultsCount` INTEGER NOT NULL,
             `cabinClass` TEXT NOT NULL,
             `fromEncoding` TEXT NOT NULL DEFAULT 'iatax',
             `toEncoding` TEXT NOT NULL DEFAULT 'iatax',
             `childrenAges` TEXT NOT NULL 
             )
        """.trimIndent()

        database.execSQL(createTableQuery)

        // copy data to temp

        val cursor = database.query("select * from search_history")

        val entries = mutableListOf<ContentValues>()

        // use closes the cursor even if reading a row throws; an empty table skips the loop and
        // leaves entries empty, so temp stays empty too.
        cursor.use {
            if (it.moveToFirst()) {
                do {
                    val idColumnIndex = it.getColumnIndex("id")
                    val fromAirportColumnIndex = it.getColumnIndex("fromAirportCode")
                    val toAirportColumnIndex = it.getColumnIndex("toAirportCode")
                    val dateToColumnIndex = it.getColumnIndex("dateTo")
                    val dateBackColumnIndex = it.getColumnIndex("dateBack")
                    val adultsColumnIndex = it.getColumnIndex("adultsCount")
                    val cabinClassColumnIndex = it.getColumnIndex("cabinClass")
                    val fromEncodingColumnIndex = it.getColumnIndex("fromEncoding")
                    val toEncodingColumnIndex = it.getColumnIndex("toEncoding")
                    val infantsColumnIndex = it.getColumnIndex("infantsCount")
                    val childrenColumnIndex = it.getColumnIndex("childrenCount")


                    val id = it.getInt(idColumnIndex)
                    val fromAirportCode = it.getString(fromAirportColumnIndex)
                    val toAirportCode = it.getString(toAirportColumnIndex)
                    val dateTo = it.getString(dateToColumnIndex)
                    val dateBack = it.getString(dateBackColumnIndex)
                    val adults = it.getInt(adultsColumnIndex)
                    val cabinClass = it.getString(cabinClassColumnIndex)
                    val fromEncoding = it.getString(fromEncodingColumnIndex)
                    val toEncoding = it.getString(toEncodingColumnIndex)
                    val childrenCount = it.getInt(childrenColumnIndex)
                    val infantsCount = it.getInt(infantsColumnIndex)

                    // children are stored with age 7, infants with age 0
                    val childrenAges = (List(childrenCount) { 7 } + List(infantsCount) { 0 })
                        .joinToString(",")

                    val values = ContentValues().apply {
                        put("id", id)
                        put("fromAirportCode", fromAirportCode)
                        put("toAirportCode", toAirportCode)
                        put("dateTo", dateTo)
                        put("dateBack", dateBack)
                        put("adultsCount", adults)
                        put("cabinClass", cabinClass)
                        put("fromEncoding", fromEncoding)
                        put("toEncoding", toEncoding)
                        put("childrenAges", childrenAges)
                    }

                    entries.add(values)
                } while (it.moveToNext())
            }
        }

        // If any insert throws, endTransaction runs without setTransactionSuccessful, so the
        // inserts into temp are rolled back and the exception propagates before the old table is
        // dropped.
        try {
            database.beginTransaction()
            // insert
            entries.forEach { database.insert("temp", SQLiteDatabase.CONFLICT_REPLACE, it) }
            database.setTransactionSuccessful()
        } catch (e: Exception) {
            throw e
        } finally {
            database.endTransaction()
        }

        // The old table is dropped only after the copy has committed, so search_history stays
        // intact when the copy fails.
        database.execSQL("DROP TABLE 'search_history'")
        database.execSQL("ALTER TABLE `temp` RENAME TO 'search_history'")
        // The index now ends with childrenAges in place of the two counts; different counts always
        // give different age strings, so rows that were distinct before stay distinct under this
        // index.
        database.execSQL(
            """
            CREATE UNIQUE INDEX `search_history_idx` ON `search_history` (
                `fromAirportCode`,
                `toAirportCode`,
                `dateTo`,
                `dateBack`,
                `adultsCount`,
                `cabinClass`,
                `fromEncoding`,
                `toEncoding`,
                `childrenAges`
             );
        """.trimIndent()
        )
    }
}
