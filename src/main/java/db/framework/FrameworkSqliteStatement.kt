/*
 * Adds the execute and simple-query calls to the bind forwarding of FrameworkSqliteProgram,
 * passing each straight to the wrapped SQLiteStatement.
 */
package db.framework

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

class FrameworkSqliteStatement(private val statement: SQLiteStatement) :
    FrameworkSqliteProgram(statement), SupportSQLiteStatement {
    override fun executeInsert(): Long = statement.executeInsert()

    override fun executeUpdateDelete(): Int = statement.executeUpdateDelete()

    override fun execute() = statement.execute()

    override fun simpleQueryForLong(): Long = statement.simpleQueryForLong()

    override fun simpleQueryForString(): String? = statement.simpleQueryForString()
}
