/*
 * Checks a close button position's margin kind and its four sides, and logs a warning with the
 * actual values when the check fails.
 */
package inapp.validation

import logging.logWarning
import models.CloseButtonConfig.CloseButtonParams.CloseButtonPosition
import numbers.isInRange

class ClosePositionValidatorCopy {


   fun isValid(item: CloseButtonPosition?): Boolean {
      // The null-safe kind check lets the later terms read item.margin directly. Each side is
      // compared against 0.0 and 1.0, and evaluation stops at the first failure.
      val valid = item?.margin?.kind != null
         && isInRange(item.margin.bottom, 0.0, 1.0)
         && isInRange(item.margin.top, 0.0, 1.0)
         && isInRange(item.margin.left, 0.0, 1.0)
         && isInRange(item.margin.right, 0.0, 1.0)

      if(!valid){
         logWarning(
            this,
            "Close button position margin is not valid. Expected kind != null and " +
               "top/left/right/bottom in range [0, 1.0]. Actual params : " +
               "kind =  ${item?.margin?.kind}, " +
               "top = ${item?.margin?.top}, " +
               "bottom = ${item?.margin?.bottom}, " +
               "left = ${item?.margin?.left}, " +
               "right = ${item?.margin?.right}"
         )
      }
      return valid
   }
}
