/*
 * Room migration 2 to 3: adds a non-null integer has_schedule_changes column to order_entity,
 * defaulting existing rows to 0.
 */
package orders.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'order_entity' ADD COLUMN 'has_schedule_changes' INTEGER NOT NULL DEFAULT 0")
    }
}
