package app.insurance3

import app.payment6.InsuranceType
import app.insurance.InsuranceTypeRepository
import vf.a_2
import vf.h_2
import we.o_2

class InsuranceCodesStore : InsuranceTypeRepository {

    override val events: a_2<InsuranceType?> = a_2.create()
    override val loading: h_2<Boolean> = a_2.createDefault(false)

    override val coverageCodes: a_2<List<String>> = a_2.createDefault(emptyList())
    override val insuranceCodes: a_2<List<String>> = a_2.createDefault(emptyList())

    // insurance codes first, then coverage codes
    override val selectedCodes: o_2<List<String>> =
        coverageCodes.withLatestFrom(insuranceCodes) { coverage, insurance: List<String> ->
            buildList {
                // The lambda receives coverage first but adds insurance first; swapping these two
                // lines changes the selected order.
                addAll(insurance)
                addAll(coverage)
            }
        }
}
