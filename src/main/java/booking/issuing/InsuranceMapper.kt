/*
 * Turns each distinct ticket state from the booking repository into an InsuranceTypeState. Three
 * checks run over the offered products: a selected "KV-1123" product, a selected product with any
 * other code, and a selected code listed in InsuranceData.allCovidCodes. The first two checks pick
 * the InsuranceType, and the third sets the separate accident flag.
 */
package booking.issuing

import app.booking.pricing.InsuranceTypeState
import app.insurance.InsuranceData
import app.payment6.InsuranceType
import booking.BookingState
import ru.zenvinex.api.booking.model.steptwo.InsuranceJson
import ru.zenvinex.api.booking.model.steptwo.ProductJson
import ru.zenvinex.core.main.utils.anyMatches
import io.reactivex.Observable

class InsuranceMapper(
  private val bookingRepo: BookingState,
) {

  /**
   * A null insuranceJson gives empty lists, so the result is EMPTY with the flag false.
   */
  private fun toInsuranceData(insuranceJson: InsuranceJson?): InsuranceTypeState {
    val products = insuranceJson?.products.orEmpty()
    val selectedProducts = insuranceJson?.selectedProductCodes.orEmpty()

    val otherSelected = products.isOtherSelected(selectedProducts)
    val standardSelected = products.isStandardSelected(selectedProducts)
    val accidentSelected = products.isAccidentSelected(selectedProducts)

    // The first matching branch wins. For example, "KV-1123" plus another offered code gives
    // STANDARD_ACCIDENT, and "KV-1123" alone gives ACCIDENT. Selected codes that match no offered
    // product give NOTHING.
    val type = when {
      otherSelected && standardSelected -> InsuranceType.STANDARD_ACCIDENT
      otherSelected -> InsuranceType.STANDARD
      standardSelected -> InsuranceType.ACCIDENT
      selectedProducts.isEmpty() -> InsuranceType.EMPTY
      else -> InsuranceType.NOTHING
    }

    return InsuranceTypeState(type, accidentSelected)
  }

  /**
   * A selected code counts only if it also appears among the offered products.
   */
  private fun List<ProductJson>.isStandardSelected(selectedProducts: List<String>): Boolean {
    return anyMatches {
      it.code == "KV-1123" && selectedProducts.contains(it.code)
    }
  }

  private fun List<ProductJson>.isAccidentSelected(selectedProducts: List<String>): Boolean {
    return anyMatches {
      it.code in InsuranceData.allCovidCodes && it.code in selectedProducts
    }
  }

  private fun List<ProductJson>.isOtherSelected(selectedProducts: List<String>): Boolean {
    return anyMatches {
      it.code != "KV-1123" && selectedProducts.contains(it.code)
    }
  }

  fun observeInsurance(): Observable<InsuranceTypeState> {
    // distinctUntilChanged skips repeated equal ticket states, and a null order maps like missing
    // insurance.
    return bookingRepo.getTicketState().distinctUntilChanged()
      .map { order -> toInsuranceData(order?.insurance) }
  }
}
