/*
 * Supplies the default airline codes by returning AirlinesRepo.getPopularCodes as is.
 */
package airlines

import zenvelin.AirlineCodesSource

class PopularAirlineCodesUseCase(private val airlinesRepo: AirlinesRepo) : AirlineCodesSource {

    override fun invoke(): List<String> {
        return airlinesRepo.getPopularCodes()
    }
}
