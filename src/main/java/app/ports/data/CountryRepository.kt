package app.ports.data

import io.reactivex.Single
import ru.zenvinex.suggests.android.data.model.CountryEntity

/** Room DAO of the suggest store's countries table, looked up by code (CountryDaoImpl). */
interface CountryRepository {
    fun findByCodes(codes: List<String>): Single<List<CountryEntity>>
    fun findByCode(code: String): Single<CountryEntity>
}
