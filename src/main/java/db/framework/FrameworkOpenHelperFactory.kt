package db.framework

import p6.h_2

class FrameworkOpenHelperFactory : androidx.sqlite.db.SupportSQLiteOpenHelper.Factory {
    /**
     * Passes the five configuration fields through in order, unchanged.
     */
    override fun create(configuration: androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration): h_2 {
        return FrameworkOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }
}
