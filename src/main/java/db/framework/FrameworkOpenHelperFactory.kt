/*
 * SupportSQLiteOpenHelper factory that copies the context, name, callback and the no-backup and
 * data-loss-on-recovery flags from the configuration into a FrameworkOpenHelper.
 */
package db.framework

import androidx.sqlite.db.SupportSQLiteOpenHelper

class FrameworkOpenHelperFactory : androidx.sqlite.db.SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }
}
