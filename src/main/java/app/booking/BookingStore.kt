package app.booking

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.core.main.model.RecordIndex

/** The fare variants selected on the booking's second step, by record index (booking.FareVariantsHolder). */
interface BookingStore {
    val fareVariants: BehaviorSubject<Map<RecordIndex, FareVariantJson>>

    fun observeSelectedTariffs(): Observable<Map<RecordIndex, FareVariantJson>> = fareVariants.hide()
}
