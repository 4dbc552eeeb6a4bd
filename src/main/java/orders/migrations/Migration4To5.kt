/*
 * Room migration 4 to 5 deletes every order row and rebuilds direction_entity from scratch, so no
 * order or direction data survives the upgrade.
 */
package orders.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration4To5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM order_entity")
        database.execSQL("DROP TABLE IF EXISTS 'direction_entity'")
        // This definition must match the schema Room expects for version 5 exactly, or Room's
        // schema check fails when the database opens.
        database.execSQL("CREATE TABLE IF NOT EXISTS `direction_entity` (`id` INTEGER NOT NULL, `order_id` TEXT NOT NULL, `departure_city_name` TEXT NOT NULL, `arrival_city_name` TEXT NOT NULL, `departure_date` TEXT NOT NULL, `arrival_date` TEXT NOT NULL, `airline_codes` TEXT NOT NULL, `carrier_codes` TEXT NOT NULL, `flight_duration_minutes` REAL NOT NULL, `transfer_count` INTEGER NOT NULL, `has_train` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}
