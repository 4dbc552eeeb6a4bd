package db.framework

import android.database.sqlite.SQLiteStatement
import p6.k_2

class FrameworkSqliteStatement(private val statement: SQLiteStatement) :
    FrameworkSqliteProgram(statement), k_2 {
    /**
     * Returns the new row ID, or -1 if the insert failed.
     */
    override fun executeInsert(): Long = statement.executeInsert()

    /**
     * Returns the number of rows affected.
     */
    override fun executeUpdateDelete(): Int = statement.executeUpdateDelete()

    override fun execute() = statement.execute()

    override fun simpleQueryForLong(): Long = statement.simpleQueryForLong()

    override fun simpleQueryForString(): String? = statement.simpleQueryForString()
}
