/*
 * Contract for setting, reading and observing the current step-one validation params.
 */
package validation2

import io.reactivex.Observable
import stepone.StepOneValidationParams

interface StepOneValidationStore {
    fun setValidationParams(stepOneValidationParams: StepOneValidationParams)
    fun getValidationParams(): StepOneValidationParams
    fun observeValidationParams(): Observable<StepOneValidationParams>
}
