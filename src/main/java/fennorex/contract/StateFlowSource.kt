package fennorex.contract

import agreement.AgreementRules
import we.o_2

interface StateFlowSource {

    /**
     * Operator invoke lets callers write source() to obtain the agreement rules o_2.
     */
    operator fun invoke(): o_2<AgreementRules>
}
