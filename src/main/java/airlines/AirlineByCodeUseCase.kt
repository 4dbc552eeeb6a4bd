/*
 * Looks up one airline by its code by passing it straight to AirlinesRepo.loadAirline.
 */
package airlines

import airline3.Airline
import zenvelin.AirlineLookup
import io.reactivex.Maybe

class AirlineByCodeUseCase(private val airlinesRepo: AirlinesRepo) : AirlineLookup {

    override fun invoke(code: String): Maybe<Airline> {
        return airlinesRepo.loadAirline(code)
    }
}
