/*
 * Accepts close button params only when both size and position pass; a failing size skips the
 * position check and its warning.
 */
package inapp.validation

import models.CloseButtonConfig.CloseButtonParams

class ElementValidator(
    private val sizeValidator: CloseSizeValidator,
    private val positionValidator: ClosePositionValidator
) {

    fun isValid(item: CloseButtonParams?): Boolean {
        return sizeValidator.isValid(item?.size) && positionValidator.isValid(item?.position)
    }
}
