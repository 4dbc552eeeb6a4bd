/*
 * Service that searches with an optional query and a list of codes, emitting at most one list of
 * AirlineInterface items through an RxJava Maybe.
 */
package zenvelin

import ru.zenvinex.core.main.model.AirlineInterface
import io.reactivex.Maybe

interface ZenveLinService {
    fun search(
        query: String?,
        codes: List<String>,
    ): Maybe<out List<AirlineInterface>>
}
