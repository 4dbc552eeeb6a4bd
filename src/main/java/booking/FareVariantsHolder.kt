/*
 * Keeps fare variants per record index in a BehaviorSubject, which replays the latest map to new
 * subscribers.
 */
package booking

import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.core.main.model.RecordIndex
import app.booking.BookingStore
import io.reactivex.subjects.BehaviorSubject

class FareVariantsHolder : BookingStore {
    override val fareVariants = BehaviorSubject.create<Map<RecordIndex, FareVariantJson>>()
}
