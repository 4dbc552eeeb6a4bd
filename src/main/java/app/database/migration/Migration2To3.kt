/*
 * Moves the database from schema 2 to 3 in two steps. The search history table gains two encoding
 * columns and a unique index that includes them. The suggestions table is renamed, gains an
 * encoding column and has airportCode renamed to code. If the column rename throws, the
 * suggestions table is rebuilt by copying into a fresh table instead.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Rename 'last_suggestions' table to 'recent_suggestions'
 */
internal class Migration2To3 : Migration(2, 3) {

    override fun migrate(database: SupportSQLiteDatabase) {
        updateSearchHistoryIndex(database)
        renameRecentSuggestions(database)
    }

    private fun updateSearchHistoryIndex(database: SupportSQLiteDatabase) {
        // The old index is dropped before the new one is built over the eight earlier columns plus
        // both encodings; every existing row gets the same default in both new columns, so
        // existing rows stay distinct under the new index exactly when they differed in the eight
        // earlier columns.
        val updateSearchHistoryTable1 = """
            DROP INDEX 
            `index_search_history_fromAirportCode_toAirportCode_dateTo_dateBack_adultsCount_childrenCount_infantsCount_cabinClass`
            ;
        """.trimIndent()

        val updateSearchHistoryTable2 = """
            ALTER TABLE `search_history` 
             ADD `fromEncoding` TEXT NOT NULL DEFAULT 'iatax';
             
        """.trimIndent()

        val updateSearchHistoryTable3 = """
            ALTER TABLE `search_history` 
             ADD `toEncoding` TEXT NOT NULL DEFAULT 'iatax';
             
        """.trimIndent()

        val updateSearchHistoryTable4 = """
            CREATE UNIQUE INDEX `search_history_idx` ON `search_history` (
                `fromAirportCode`,
                `toAirportCode`,
                `dateTo`,
                `dateBack`,
                `adultsCount`,
                `childrenCount`,
                `infantsCount`,
                `cabinClass`,
                `fromEncoding`,
                `toEncoding`
             );
        """.trimIndent()

        database.execSQL(updateSearchHistoryTable1)
        database.execSQL(updateSearchHistoryTable2)
        database.execSQL(updateSearchHistoryTable3)
        database.execSQL(updateSearchHistoryTable4)
    }

    private fun renameRecentSuggestions(database: SupportSQLiteDatabase) {
        val renameRecentSuggestions1 = """
            ALTER TABLE `last_suggestions`
             RENAME TO `recent_suggestions`;
        """.trimIndent()

        val renameRecentSuggestions2 = """
            ALTER TABLE `recent_suggestions`
             ADD `encoding` TEXT NOT NULL DEFAULT 'iatax';
        """.trimIndent()


        val renameRecentSuggestions3 = """
            ALTER TABLE `recent_suggestions`
             RENAME COLUMN `airportCode` TO `code`;
        """.trimIndent()

        database.execSQL(renameRecentSuggestions1)
        database.execSQL(renameRecentSuggestions2)

        // ALTER TABLE RENAME COLUMN needs SQLite 3.25 or newer; where it throws, the fallback
        // rebuilds the table with id, code and encoding, copying airportCode into code, and
        // getOrThrow rethrows if the fallback fails too.
        runCatching {
            database.execSQL(renameRecentSuggestions3)
        }.recover {
            // if cannot rename column - re-create table

            val dropTableQuery = "DROP TABLE 'recent_suggestions'"

            val createTableQuery = """
            CREATE TABLE 'temp' (`id` INTEGER PRIMARY KEY, `code` TEXT NOT NULL,
             `encoding` TEXT NOT NULL DEFAULT 'iatax')
        """.trimIndent()

            val alertTableQuery = "ALTER TABLE `temp` RENAME TO 'recent_suggestions'"

            val insertTableQuery =
                "INSERT INTO `temp` (`id`, `code`, `encoding`)\n" +
                        " SELECT `id`, `airportCode`, `encoding`\n" +
                        "  FROM 'recent_suggestions'"

            // The copy must run before the drop because it reads from recent_suggestions; the temp
            // table is then renamed into its place.
            database.execSQL(createTableQuery)
            database.execSQL(insertTableQuery)
            database.execSQL(dropTableQuery)
            database.execSQL(alertTableQuery)
        }.getOrThrow()
    }
}
