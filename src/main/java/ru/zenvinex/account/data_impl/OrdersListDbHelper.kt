/*
 * A SQLite helper for the "db_orders" database at schema version 5. Its one table stores account
 * data as key/value rows, and each value is a JSON string. The create, open and upgrade hooks make
 * sure that table exists whenever the database can be written. restoreAccount reads every row,
 * collects the JSON for four known keys and uses Gson to build an AccountData2 from them. If the
 * table can't be read, or the JSON is malformed, it returns null instead of throwing.
 */
package ru.zenvinex.account.data_impl

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import app.account.api.GsonProvider
import app.support.Profile
import ru.zenvinex.api.account.model.products.Product
import ru.zenvinex.api.remote.models.bonus.Bonus
import ru.zenvinex.core.main.model.SocialNetworkProfile

class OrdersListDbHelper(context: Context?) : SQLiteOpenHelper(context, DB_NAME, null, 5) {
    /**
     * Because of IF NOT EXISTS, this can run on every open without touching rows that are already
     * stored.
     */
    private fun createTable(db: SQLiteDatabase) {
        val profileTableCreate = "CREATE TABLE IF NOT EXISTS " + TABLE_ACCOUNT +
            " (id integer primary key autoincrement, " + COLUMN_ACCOUNT_KEY + " text, " + COLUMN_ACCOUNT_VALUE +
            " text )"
        db.execSQL(profileTableCreate)
    }

    override fun onCreate(db: SQLiteDatabase) {
        createTable(db)
    }

    /**
     * This recreates the table on each writable open, so restoreAccount finds it even after an
     * upgrade that dropped it; a read-only database can't run the DDL, so it is skipped.
     */
    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        if (!db.isReadOnly) {
            createTable(db)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Moving to version 5 (for example from 3 to 5) drops only the three legacy order tables
        // and keeps the stored account rows. Any other upgrade drops tbl_Account and recreates it
        // empty.
        if (oldVersion < newVersion && newVersion == 5) {
            db.execSQL("drop table if exists tbl_Orders;")
            db.execSQL("drop table if exists tbl_Account_booking_get;")
            db.execSQL("drop table if exists tbl_ORDER_BOOKING_GET_OR_STEPONE;")
        } else if (oldVersion < newVersion) {
            db.execSQL("drop table if exists tbl_Account;")
            val tableAccountOrdersList = "create table $TABLE_ACCOUNT (id integer primary key autoincrement, $COLUMN_ACCOUNT_KEY text, $COLUMN_ACCOUNT_VALUE text )"
            db.execSQL(tableAccountOrdersList)
        }
    }

    /**
     * Returns null when the query fails, when the table has no rows, when the profile or bonus
     * entry is missing, or when any JSON fails to parse.
     */
    fun restoreAccount(): AccountData2? {
        var res: AccountData2? = null
        var c: Cursor? = null
        try {
            // The query is distinct over key and value, so identical duplicate rows count only
            // once.
            c = readableDatabase.query(
                true, TABLE_ACCOUNT, arrayOf(
                    COLUMN_ACCOUNT_KEY,
                    COLUMN_ACCOUNT_VALUE
                ), null, null, null, null, null, null
            )
        } catch (e: SQLiteException) {
            // the table can't be read: nothing to restore
        }
        if (c != null) {
            if (c.moveToFirst()) {
                val keyColumnIndex = c.getColumnIndex(COLUMN_ACCOUNT_KEY)
                val valueColumnIndex = c.getColumnIndex(COLUMN_ACCOUNT_VALUE)
                var profileJ: String? = null
                var bonusJ: String? = null
                var listProductsJ: String? = null
                var listSocialJ: String? = null
                // When a key appears more than once, the value from the last row read wins; rows
                // with a null key, or a key not listed here, are skipped.
                do {
                    val key = c.getString(keyColumnIndex)
                    val value = c.getString(valueColumnIndex)
                    if (key != null) {
                        when (key) {
                            KEY_PROFILE -> profileJ = value
                            KEY_BONUS -> bonusJ = value
                            KEY_PRODUCTS -> listProductsJ = value
                            KEY_SOCIAL -> listSocialJ = value
                            else -> {
                                //do nothing
                            }
                        }
                    }
                } while (c.moveToNext())
                // The profile and bonus entries are required. Products and social may be missing:
                // Gson returns null for a null JSON string, so those two lists stay null.
                if (profileJ != null && bonusJ != null) {
                    try {
                        val listProductsT =
                            object : TypeToken<List<Product?>?>() {}.type
                        val listSocialT =
                            object : TypeToken<List<SocialNetworkProfile?>?>() {}.type
                        val localGson: Gson = GsonProvider.gson
                        // A parse error in any of the four values discards the whole result, and
                        // res stays null.
                        res = AccountData2(
                            localGson.fromJson(
                                profileJ,
                                Profile::class.java
                            ),
                            localGson.fromJson(bonusJ, Bonus::class.java),
                            localGson.fromJson(listProductsJ, listProductsT),
                            localGson.fromJson(listSocialJ, listSocialT)
                        )
                    } catch (ignored: IncompatibleClassChangeError) {
                    } catch (ignored: JsonSyntaxException) {
                    }
                }
            }
            // The cursor is closed whether or not any rows were read.
            c.close()
        }
        return res
    }

    companion object {
        private const val DB_NAME = "db_orders"

        private const val TABLE_ACCOUNT = "tbl_Account"
        private const val KEY_PROFILE = "profile"
        private const val KEY_BONUS = "bonus"
        private const val KEY_PRODUCTS = "products"
        private const val KEY_SOCIAL = "social"

        private const val COLUMN_ACCOUNT_KEY = "accountKey"

        private const val COLUMN_ACCOUNT_VALUE = "accountValue"
    }
}
