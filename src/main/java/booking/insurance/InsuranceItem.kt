/*
 * Pairs one insurance product state entry with its optional descriptive content.
 */
package booking.insurance

import app.info.content.InsuranceContent
import app.insurance.state.InsuranceState

data class InsuranceItem(val product: InsuranceState.InsuranceItem, val description: InsuranceContent?)
