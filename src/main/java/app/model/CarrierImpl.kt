/*
 * Holds an operating carrier code, a marketing carrier code and an optional equipment code as a
 * value, with equality, hashing and text form all built from those three fields.
 */
package app.model

import app.transport.codes.CarrierCode
import booking.search.CityNameForms
import value.types.TransportCode

internal class CarrierImpl(
  override val operating: CarrierCode,
  override val marketing: CarrierCode,
  override val equipment: TransportCode?
) : CityNameForms {

  /**
   * Two carriers are equal only when operating, marketing and equipment all match; two null
   * equipment codes count as equal, and null against non-null does not.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is CarrierImpl) {
      return false
    } else {
      val otherCarrier = other
      return if (this.operating != otherCarrier.operating) {
        false
      } else if (this.marketing != otherCarrier.marketing) {
        false
      } else {
        val ownEquipment = this.equipment
        val otherEquipment = otherCarrier.equipment
        if (ownEquipment == null) {
          if (otherEquipment != null) {
            return false
          }
        } else {
          if (otherEquipment == null) {
            return false
          }
          if (ownEquipment != otherEquipment) {
            return false
          }
        }
        true
      }
    }
  }

  /**
   * Folds the fields with multiplier 31, and a null equipment adds 0. For example, operating hash
   * 1, marketing hash 2 and no equipment give (1*31+2)*31 = 1023.
   */
  override fun hashCode(): Int {
    var result: Int = this.operating.hashCode()
    result = result * 31 + this.marketing.hashCode()
    var hash = result * 31
    val ownEquipment = this.equipment
    hash += if (ownEquipment == null) 0 else ownEquipment.hashCode()
    return hash
  }

  override fun toString(): String {
    val operatingText = this.operating.toString()
    val marketingText = this.marketing.toString()
    val ownEquipment = this.equipment
    return "CarrierImpl(operating=$operatingText, marketing=$marketingText, equipment=${if (ownEquipment == null) "null" else ownEquipment.toString()})"
  }
}
