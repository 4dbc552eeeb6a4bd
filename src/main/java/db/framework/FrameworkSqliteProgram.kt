/*
 * Adapts a platform SQLiteProgram to the androidx SupportSQLiteProgram interface by passing every
 * bind, clear and close call unchanged to the wrapped delegate.
 */
package db.framework

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

/**
 * Left open so FrameworkSqliteStatement can reuse the bind methods; bind indices follow SQLite's
 * numbering, which starts at 1.
 */
open class FrameworkSqliteProgram(private val delegate: SQLiteProgram) : SupportSQLiteProgram {
    override fun close() = delegate.close()

    override fun bindLong(index: Int, value: Long) =
        delegate.bindLong(index, value)

    override fun bindDouble(index: Int, value: Double) =
        delegate.bindDouble(index, value)

    override fun bindString(index: Int, value: String) =
        delegate.bindString(index, value)

    override fun bindBlob(index: Int, value: ByteArray) =
        delegate.bindBlob(index, value)

    override fun bindNull(index: Int) =
        delegate.bindNull(index)

    override fun clearBindings() = delegate.clearBindings()
}
