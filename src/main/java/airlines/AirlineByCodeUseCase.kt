package airlines

import airline3.Airline
import zenvelin.AirlineLookup
import we.j_2

/**
 * Passes the code to the repository unchanged, including null.
 */
class AirlineByCodeUseCase(private val airlinesRepo: AirlinesRepo) : AirlineLookup {

    override fun invoke(code: String): j_2<Airline> {
        return airlinesRepo.loadAirline(code)
    }
}
