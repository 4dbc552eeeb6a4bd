/*
 * Actions a list row can emit, each carrying the booking insurance entry the user acted on.
 */
package ib0

sealed class InsuranceAction {
  class OpenPoint(val content: booking.insurance.InsuranceItem) : ib0.InsuranceAction()

  class OpenDetails(val content: booking.insurance.InsuranceItem) : ib0.InsuranceAction()

  class OpenConditions(val content: booking.insurance.InsuranceItem) : ib0.InsuranceAction()
}
