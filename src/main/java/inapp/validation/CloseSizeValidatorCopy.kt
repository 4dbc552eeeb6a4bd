/*
 * Checks that a close button size has a kind and a bounded height and width, and logs a warning
 * with the actual values on failure.
 */
package inapp.validation

import logging.logWarning
import models.CloseButtonConfig.CloseButtonParams.CloseButtonSize
import numbers.isInRange

class CloseSizeValidatorCopy {

    fun isValid(size: CloseButtonSize?): Boolean {
       // Height is tested before width, and a null size stops the chain at the kind check.
       val valid = size?.kind != null
          && isInRange(size.height, 0.0, Double.MAX_VALUE)
          && isInRange(size.width, 0.0, Double.MAX_VALUE)

        if(!valid){
            logWarning(this, "Close button size is not valid. Expected kind != null and " +
                    "width/height in range [0, inf]. Actual params : " +
                    "kind =  ${size?.kind}, " +
                    "height = ${size?.height}, " +
                    "width = ${size?.width}")
        }
       return valid
    }
}
