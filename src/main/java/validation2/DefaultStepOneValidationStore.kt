/*
 * Keeps the latest step-one validation params in a BehaviorSubject. Reads return the current
 * value, and each observer gets that value at once and then every update.
 */
package validation2

import io.reactivex.Observable
import stepone.StepOneValidationParams
import io.reactivex.subjects.BehaviorSubject
import java.util.Date

class DefaultStepOneValidationStore : StepOneValidationStore {

    /**
     * Starts with the current date and all four flags false, so a value exists before the first
     * set.
     */
    private val subject =
        BehaviorSubject.createDefault(StepOneValidationParams(Date(), false, false, false, false))

    override fun setValidationParams(stepOneValidationParams: StepOneValidationParams) =
        subject.onNext(stepOneValidationParams)

    override fun getValidationParams(): StepOneValidationParams {
        return subject.value!!
    }

    override fun observeValidationParams(): Observable<StepOneValidationParams> = subject

}
