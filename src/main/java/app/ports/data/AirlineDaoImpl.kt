/*
 * Answers airline queries with hand-written SQL over Room's database; every query maps its rows
 * through read.
 */
package app.ports.data

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import io.reactivex.Maybe
import io.reactivex.Observable
import ru.zenvinex.suggests.android.data.model.AirlineEntity

/** AirlineRepository over the airlines table of the suggest store. */
class AirlineDaoImpl(private val database: RoomDatabase) : AirlineRepository {

    /**
     * Room re-runs the query and emits a new list whenever the airlines table changes.
     */
    override val airlines: Observable<List<AirlineEntity>>
        get() = RxRoom.createObservable(database, false, arrayOf("airlines")) { read("SELECT * FROM airlines", emptyArray()) }

    /**
     * Always emits a list, which is empty when no code matches; there is one placeholder per code.
     */
    override fun loadAirlines(codes: List<String>): Maybe<List<AirlineEntity>> = Maybe.fromCallable {
        read("SELECT * FROM airlines WHERE code IN (${codes.joinToString(",") { "?" }})", codes.toTypedArray())
    }

    /**
     * When no row matches, the callable returns null, so the Maybe completes empty.
     */
    override fun loadAirline(code: String): Maybe<AirlineEntity> = Maybe.fromCallable {
        read("SELECT * FROM airlines WHERE code = ? LIMIT 1", arrayOf(code)).firstOrNull()
    }

    /**
     * The text is a bound parameter matched anywhere in search_index; it is bound first, matching
     * the order of the placeholders.
     */
    override fun searchAirlines(text: String, codes: List<String>): Maybe<List<AirlineEntity>> = Maybe.fromCallable {
        val marks = codes.joinToString(",") { "?" }
        read("SELECT * FROM airlines WHERE search_index LIKE '%' || ? || '%' AND code IN ($marks)", arrayOf(text) + codes)
    }

    /**
     * The sequence reuses the cursor for every row, so each row is mapped before the next move,
     * and toList runs inside use before the cursor closes.
     */
    private fun read(sql: String, args: Array<String>): List<AirlineEntity> =
        database.query(sql, args).use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                AirlineEntity(
                    it.text("code"),
                    it.getLong(it.getColumnIndexOrThrow("color")),
                    it.text("name_ru"),
                    it.text("name_en"),
                    "",
                    it.text("search_index"),
                )
            }.toList()
        }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
