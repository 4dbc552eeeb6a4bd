package dorsarix

import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix

public data class CyleRixSizeUiState(
  val cyleRix: SearchCyleRix,
  val cabinClass: CabinClass2 = CabinClass2.ECONOMY,
) {
  /**
   * Body properties are derived from cyleRix and are not part of equals, hashCode or copy.
   */
  public val groupSize: Int = cyleRix.adults

  public val sizes: List<Int> = cyleRix.childrenAges
  public val allowedSizes: List<Int> = cyleRix.allowedChildAges()

  public val allowsChildren: Boolean = cyleRix.isWithinCapacity
  public val allowsInfants: Boolean = cyleRix.isValidMix
}
