/*
 * Looks up countries by code with hand-written SQL over Room's database and maps rows through
 * read; the column helper below is also used by the airline queries.
 */
package app.ports.data

import android.database.Cursor
import androidx.room.RoomDatabase
import converters.TranslationSerializer
import io.reactivex.Single
import ru.zenvinex.suggests.android.data.model.CountryEntity

/** CountryRepository over the countries table of the suggest store. */
class CountryDaoImpl(private val database: RoomDatabase) : CountryRepository {

    /**
     * Turns the serialized name column into the entity's translations.
     */
    private val translationConverter = TranslationSerializer()

    /**
     * Codes are matched against the code_en column.
     */
    override fun findByCodes(codes: List<String>): Single<List<CountryEntity>> = Single.fromCallable {
        val marks = codes.joinToString(",") { "?" }
        read("SELECT * FROM countries WHERE code_en IN ($marks)", codes.toTypedArray())
    }

    /**
     * first throws when no row matches, so the Single ends in an error.
     */
    override fun findByCode(code: String): Single<CountryEntity> = Single.fromCallable {
        read("SELECT * FROM countries WHERE code_en = ? LIMIT 1", arrayOf(code)).first()
    }

    /**
     * Rows are mapped as the cursor moves and collected before use closes it.
     */
    private fun read(sql: String, args: Array<String>): List<CountryEntity> =
        database.query(sql, args).use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                CountryEntity(
                    it.text("code_en"),
                    it.text("code_alpha_3"),
                    it.text("currency_code"),
                    translationConverter.deserialize(it.text("name")),
                    it.text("country_search_index"),
                )
            }.toList()
        }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

/** The text of the named column of the current row. */
internal fun Cursor.text(column: String): String = getString(getColumnIndexOrThrow(column))
