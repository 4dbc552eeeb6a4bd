package ib0

import app.insurance.state.InsuranceState
import booking.flow2.InsuranceStrings

/** Title string resource for the insurance type that contains [code], or null if there is none. */
fun titleResIdFor(code: String): Int? =
  InsuranceState.InsuranceType.entries.firstOrNull { InsuranceState.InsuranceCode(code) in it.codes }.let {
    // The when has no else branch, so adding an InsuranceType breaks compilation until it is
    // mapped here. HEALTH_AND_BAGGAGE returns null, just like an unmatched code.
    when (it) {
      null -> null
      InsuranceState.InsuranceType.COVID -> InsuranceStrings.covidTitle
      InsuranceState.InsuranceType.FLIGHT_COVERAGE -> InsuranceStrings.flightCoverageTitle
      InsuranceState.InsuranceType.FLIGHT_DELAY_CANCEL -> InsuranceStrings.flightDelayCancelTitle
      InsuranceState.InsuranceType.HEALTH_ABROAD -> InsuranceStrings.healthAbroadTitle
      InsuranceState.InsuranceType.HEALTH_RUSSIA -> InsuranceStrings.healthRussiaTitle
      InsuranceState.InsuranceType.HEALTH_AND_BAGGAGE -> null
    }
  }
