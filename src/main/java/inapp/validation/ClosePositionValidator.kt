/*
 * Decides whether a close button position is usable and logs a warning listing every margin field
 * when it is not.
 */
package inapp.validation

import logging.logWarning
import models.CloseButtonConfig.CloseButtonParams.CloseButtonPosition
import numbers.isInRange

class ClosePositionValidator {

    /**
     * A null item, margin or kind fails at the first check. Otherwise each side must pass
     * isInRange with bounds 0.0 and 1.0, and the chain stops at the first side that fails.
     */
    fun isValid(item: CloseButtonPosition?): Boolean {
        return (item?.margin?.kind != null
                && isInRange(item.margin.bottom, 0.0, 1.0)
                && isInRange(item.margin.top, 0.0, 1.0)
                && isInRange(item.margin.left, 0.0, 1.0)
                && isInRange(item.margin.right, 0.0, 1.0)).also {
            if(!it){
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
        }
    }
}
