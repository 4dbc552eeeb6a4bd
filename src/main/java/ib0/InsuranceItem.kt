/*
 * Row kinds of the insurance list: two wrap a booking insurance entry, two are content-free
 * singletons.
 */
package ib0

sealed class InsuranceItem {
  data class InsuranceProduct(
    val insurance: booking.insurance.InsuranceItem,
  ) : ib0.InsuranceItem()

  data class InsuranceDescription(
    val insurance: booking.insurance.InsuranceItem,
  ) : ib0.InsuranceItem()

  object Placeholder : ib0.InsuranceItem()

  object Unavailable : ib0.InsuranceItem()
}
