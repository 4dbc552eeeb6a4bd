package app.ports.data

import io.reactivex.Single
import ru.zenvinex.suggests.android.data.model.PortEntity

/** Room DAO of the suggest store's ports table (PortDaoImpl). */
interface PortRepository {
    fun findByCodes(codes: List<String>): Single<List<PortEntity>>
    fun findByCode(code: String): Single<PortEntity>
    fun searchByText(text: String): Single<List<PortEntity>>
    fun findByCityCodes(codes: List<String>): Single<List<PortEntity>>
}
