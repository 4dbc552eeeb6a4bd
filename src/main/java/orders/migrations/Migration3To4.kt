/*
 * Room migration 3 to 4: adds the non-null columns has_train to direction_entity and order_number
 * to order_entity, each with a default so that existing rows stay valid.
 */
package orders.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration3To4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'direction_entity' ADD COLUMN 'has_train' INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE 'order_entity' ADD COLUMN 'order_number' TEXT NOT NULL DEFAULT ''")
    }
}
