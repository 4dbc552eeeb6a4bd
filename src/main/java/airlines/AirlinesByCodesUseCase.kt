/*
 * Resolves a list of airline codes to airlines by handing the whole list to
 * AirlinesRepo.loadAirlines unchanged.
 */
package airlines

import airline3.Airline
import zenvelin.AirlinesByCodesLookup
import io.reactivex.Maybe

class AirlinesByCodesUseCase(private val airlinesRepo: AirlinesRepo) : AirlinesByCodesLookup {

    override fun invoke(code: List<String>): Maybe<List<Airline>> {
        return airlinesRepo.loadAirlines(code)
    }
}
