/*
 * Selects a fare by record index and id in the stored fares state and writes the state back,
 * returning a Result rather than throwing; any failure, including a missing state, is logged and
 * returned.
 */
package cynevan

import app.avia.model.AviaFareId
import app.ui.state.StatefulController
import logging.ErrorLogger

class FareSelector(
    private val aviaFaresRepo: StatefulController,
    private val errorLogger: ErrorLogger
) {

    fun selectFare(
        recordIndex: Int,
        fareId: String
    ): Result<Unit> {
        return try {
            val faresSearchState = aviaFaresRepo.getState() ?: error("Авиа тарифы отсутствуют")
            faresSearchState.selectFare(recordIndex, AviaFareId(fareId))
            aviaFaresRepo.setState(faresSearchState)
            Result.success(Unit)
        } catch (t: Throwable) {
            Result.failure(t)
        }.also {
            it.exceptionOrNull()?.apply(errorLogger::log)
        }
    }
}
