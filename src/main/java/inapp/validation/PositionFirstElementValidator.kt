/*
 * Accepts close button params when size and then position pass; position is checked, and can warn,
 * only if size passed.
 */
package inapp.validation

import models.CloseButtonConfig.CloseButtonParams

class PositionFirstElementValidator(
   private val positionValidator: ClosePositionValidatorCopy,
   private val sizeValidator: CloseSizeValidatorCopy,
){

   fun isValid(item: CloseButtonParams?): Boolean {
     return sizeValidator.isValid(item?.size)
      && positionValidator.isValid(item?.position)
   }
}
