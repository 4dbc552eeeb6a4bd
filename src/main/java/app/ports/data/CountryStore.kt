package app.ports.data

import io.reactivex.Single
import ru.zenvinex.suggests.android.data.model.CountryEntity

/** Room DAO of the suggest store's countries table (CountryDaoImpl2). */
interface CountryStore {
    fun getAll(): Single<List<CountryEntity>>
}
