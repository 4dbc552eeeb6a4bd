package fennorex.contract

import agreement.AgreementRules
import io.reactivex.Observable

interface StateFlowSource {

    /**
     * Operator invoke lets callers write source() to obtain the agreement rules Observable.
     */
    operator fun invoke(): Observable<AgreementRules>
}
