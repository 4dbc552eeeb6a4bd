package app.mainflow

import io.reactivex.Observable
import ru.zenvinex.mainflow.domain.model.SeatSelectionStatus

/**
 * How far the passengers' seats are chosen on the booking, as the seat selection screen reads it.
 */
interface GetSeatSelectionStatusUseCase {
    fun observeStatus(): Observable<SeatSelectionStatus>
}
