/*
 * City queries as RxJava Singles: by one or many codes, by text, inside a box given by its south,
 * north, west and east edges, or the first text match.
 */
package app.ports.data

import io.reactivex.Single
import ru.zenvinex.suggests.android.data.model.CityEntity

/** Room DAO of the suggest store's cities table (CityDaoImpl). */
interface CityRepository {
    fun findByCodes(codes: List<String>): Single<List<CityEntity>>
    fun findByCode(cityCode: String): Single<CityEntity>
    fun searchByText(text: String): Single<List<CityEntity>>
    fun findInBounds(latSouth: Double, latNorth: Double, lonWest: Double, lonEast: Double): Single<List<CityEntity>>
    fun findFirstByText(text: String): Single<CityEntity>
}
