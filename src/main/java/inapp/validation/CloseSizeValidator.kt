/*
 * Decides whether a close button size is usable and logs a warning with its kind, height and width
 * when it is not.
 */
package inapp.validation

import logging.logWarning
import models.CloseButtonConfig.CloseButtonParams.CloseButtonSize
import numbers.isInRange

class CloseSizeValidator {

    /**
     * A null size or kind fails first. After that, height is checked before width, each against
     * 0.0 and Double.MAX_VALUE.
     */
    fun isValid(size: CloseButtonSize?): Boolean {
        return (size?.kind != null
                && isInRange(size.height, 0.0, Double.MAX_VALUE)
                && isInRange(size.width, 0.0, Double.MAX_VALUE)).also {
            if(!it){
                logWarning(this, "Close button size is not valid. Expected kind != null and " +
                        "width/height in range [0, inf]. Actual params : " +
                        "kind =  ${size?.kind}, " +
                        "height = ${size?.height}, " +
                        "width = ${size?.width}")
            }
        }
    }
}
