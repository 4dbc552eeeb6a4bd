// Stands for AndroidX SQLite's support interfaces (androidx.sqlite.db): h_2 = SupportSQLiteOpenHelper,
// i_2 = SupportSQLiteProgram, k_2 = SupportSQLiteStatement.
package p6

typealias h_2 = androidx.sqlite.db.SupportSQLiteOpenHelper
typealias i_2 = androidx.sqlite.db.SupportSQLiteProgram
typealias k_2 = androidx.sqlite.db.SupportSQLiteStatement
