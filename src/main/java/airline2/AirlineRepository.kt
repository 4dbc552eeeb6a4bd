/*
 * Supplies airline data to the suggest feature by reading a local DAO through RxJava `Maybe`
 * streams and mapping each stored entity to an `Airline`, with its name picked from the current
 * app language. An `init` subscription keeps a code-to-colour map in memory for `getRank` and
 * `getPosition`. Search results are normalised first, then reordered to follow the caller's list
 * of codes.
 */
package airline2

import android.annotation.SuppressLint
import airline3.Airline
import airlines.AirlinesRepo
import app.locale2.Language
import app.localization2.LocalizationSettingProvider
import app.search.suggest.ResourceIds
import app.suggests.data.SuggestComponent
import resources.Resources2
import ru.zenvinex.core.main.model.AirlineInterface
import ru.zenvinex.suggests.android.data.model.AirlineEntity
import text2.normalize
import io.reactivex.schedulers.Schedulers
import io.reactivex.Maybe

@SuppressLint("CheckResult")
class AirlineRepository(
    private val localStorage: SuggestComponent,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val resourceProvider: Resources2,
) : AirlinesRepo {

    private val popularCodesOrder = listOf(
        "SU", "UT", "S7", "B2", "N4", "TK", "J2", "NN", "9U", "5N",
        "Y7", "KC", "BT", "DP", "IK", "A9", "U6", "OK", "A3", "R3",
    )

    private var airlineColors = emptyMap<String, Int>()

    /**
     * Each emission from the DAO replaces the whole map. Until the first one arrives the map is
     * empty, so the colour getters return their fallbacks. If two entities share a code,
     * `associate` keeps the last one.
     */
    init {
        localStorage.searchDao.airlines
            .subscribeOn(Schedulers.io())
            .subscribe { items ->
                airlineColors = items
                    .associate { it.code to it.color.toInt() }
            }
    }

    override fun loadAirlines(codes: List<String>): Maybe<List<Airline>> {
        // An empty code list returns an empty `Maybe` without querying the DAO. Results keep the
        // DAO's order, not the order of `codes`.
        return if (codes.isNotEmpty()) {
            localStorage.searchDao
                .loadAirlines(codes)
                .map { it.toItems() }
        } else {
            Maybe.empty()
        }
    }

    override fun loadAirline(code: String?): Maybe<Airline> {
        // Null and blank codes both complete empty; in the else branch `code` is smart-cast to
        // non-null `String`.
        return if (code.isNullOrBlank()) {
            Maybe.empty()
        } else {
            localStorage.searchDao
                .loadAirline(code)
                .map { it.toItem() }
        }
    }

    override fun searchAirlines(
        query: String?,
        codes: List<String>
    ): Maybe<List<AirlineInterface>> {
        // The query is normalised before the blank check, so a query that normalises to blank also
        // yields empty. For codes ["S7","SU"] and DAO rows SU, S7, the result is S7, SU.
        return query?.let { it.normalize() }
            .takeIf { !it.isNullOrBlank() && codes.isNotEmpty() }
            ?.let { nonNullText ->
                localStorage.searchDao
                    .searchAirlines(nonNullText, codes)
                    .mapToInterfaces(codes)
            }
            ?: Maybe.empty()
    }

    override fun getTotalCount(): Int {
        return resourceProvider.getColor(ResourceIds.ACCOUNT_LINK_SETTING)
    }

    override fun getPopularCodes(): List<String> {
        // The same fixed list of 20 codes is returned on every call.
        return popularCodesOrder
    }

    // Stored airline colour, or a fixed ARGB fallback when none is known
    override fun getRank(code: String?): Int {
        return airlineColors[code] ?: -8352604
    }

    // Stored airline colour, or a fixed ARGB fallback when none is known
    override fun getPosition(code: String?): Int {
        return airlineColors[code] ?: -6773580
    }

    private fun isRussian(): Boolean {
        // The language is read on each call, so names follow the setting in force when an entity
        // is mapped.
        return getLocalizationStateUseCase().language == Language.RUSSIAN
    }

    private fun AirlineEntity.getNameLocalized(): String {
        return if (isRussian()) nameRu else nameEn
    }

    // Keeps the order of codesOrder and skips codes without a matching airline
    private fun Maybe<List<AirlineEntity>>.mapToInterfaces(
        codesOrder: List<String>
    ): Maybe<List<AirlineInterface>> {
        // `firstOrNull` makes a duplicated entity code resolve to its first row, while a code
        // repeated in `codesOrder` yields a repeated item.
        return map { airlines ->
            codesOrder.mapNotNull { code ->
                airlines.firstOrNull { it.code == code }?.let { it.toItem() }
            }
        }
    }

    private fun AirlineEntity.toItem(): Airline {
        return Airline(
            name = getNameLocalized(),
            code = code,
            color = color,
        )
    }

    private fun List<AirlineEntity>.toItems(): List<Airline> {
        return map { it.toItem() }
    }
}
