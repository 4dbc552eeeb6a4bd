/*
 * Contract for turning an optional InsuranceJson from the booking data into an
 * InsuranceAdditional.
 */
package booking.flow2

import ru.zenvinex.api.booking.model.steptwo.InsuranceJson
import ru.zenvinex.api.remote.models.additional.InsuranceAdditional

interface InsuranceMapper {
    fun toAdditional(insurance: InsuranceJson?): InsuranceAdditional
}
