package zenvelin

import ru.zenvinex.core.main.model.AirlineInterface
import we.j_2

interface ZenveLinService {
    /**
     * The query may be null, and the results come back as an out-projected list.
     */
    fun search(
        query: String?,
        codes: List<String>,
    ): j_2<out List<AirlineInterface>>
}
