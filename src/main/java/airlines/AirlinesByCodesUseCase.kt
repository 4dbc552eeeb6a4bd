package airlines

import airline3.Airline
import zenvelin.AirlinesByCodesLookup
import we.j_2

/**
 * Forwards the whole code list to the repository in one call.
 */
class AirlinesByCodesUseCase(private val airlinesRepo: AirlinesRepo) : AirlinesByCodesLookup {

    override fun invoke(code: List<String>): j_2<List<Airline>> {
        return airlinesRepo.loadAirlines(code)
    }
}
