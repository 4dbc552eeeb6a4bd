/*
 * Keeps insurance and coverage code lists in behavior subjects seeded with empty lists, plus a
 * nullable insurance-type subject and a loading flag that starts false. The selected-codes stream
 * pairs each coverage emission with the latest insurance list, so a change to insurance codes
 * alone emits nothing until coverage codes emit again.
 */
package app.insurance3

import app.payment6.InsuranceType
import app.insurance.InsuranceTypeRepository
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import io.reactivex.Observable

class InsuranceCodesStore : InsuranceTypeRepository {

    override val events: BehaviorSubject<InsuranceType?> = BehaviorSubject.create()
    override val loading: Subject<Boolean> = BehaviorSubject.createDefault(false)

    override val coverageCodes: BehaviorSubject<List<String>> = BehaviorSubject.createDefault(emptyList())
    override val insuranceCodes: BehaviorSubject<List<String>> = BehaviorSubject.createDefault(emptyList())

    // insurance codes first, then coverage codes
    override val selectedCodes: Observable<List<String>> =
        coverageCodes.withLatestFrom(insuranceCodes) { coverage, insurance: List<String> ->
            buildList {
                addAll(insurance)
                addAll(coverage)
            }
        }
}
