/*
 * Room migration 1 to 2: adds a non-null text category column to order_entity, filled by its
 * default.
 */
package orders.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'order_entity' ADD COLUMN 'category' TEXT NOT NULL DEFAULT ''")
    }
}
