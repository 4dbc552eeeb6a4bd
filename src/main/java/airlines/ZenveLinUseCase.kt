/*
 * Picks the repository path for an airline search: a non-null blank query loads the given codes
 * directly, while a null or non-blank query goes to searchAirlines.
 */
package airlines

import zenvelin.ZenveLinService
import ru.zenvinex.core.main.model.AirlineInterface
import io.reactivex.Maybe

class ZenveLinUseCase(private val airlinesRepo: AirlinesRepo) : ZenveLinService {

    override fun search(query: String?, codes: List<String>): Maybe<out List<AirlineInterface>> {
        return if (query != null && query.isBlank()) {
            airlinesRepo.loadAirlines(codes)
        } else {
            airlinesRepo.searchAirlines(query, codes)
        }
    }
}
