package app.insurance

import app.payment6.InsuranceType
import vf.a_2
import vf.h_2
import we.o_2

/** The insurance choices of a booking as streams (InsuranceCodesStore keeps them). */
interface InsuranceTypeRepository {
    val events: a_2<InsuranceType?>
    val loading: h_2<Boolean>
    val coverageCodes: a_2<List<String>>
    val insuranceCodes: a_2<List<String>>
    val selectedCodes: o_2<List<String>>
}
