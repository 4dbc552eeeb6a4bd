package app.insurance

import app.payment6.InsuranceType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import io.reactivex.Observable

/** The insurance choices of a booking as streams (InsuranceCodesStore keeps them). */
interface InsuranceTypeRepository {
    val events: BehaviorSubject<InsuranceType?>
    val loading: Subject<Boolean>
    val coverageCodes: BehaviorSubject<List<String>>
    val insuranceCodes: BehaviorSubject<List<String>>
    val selectedCodes: Observable<List<String>>
}
