package app.haptics

/**
 * Типы тактильного отклика, представленные целыми числами.
 */
object HapticUtils {

    fun Int.identity(): Int = this

    infix fun Int.sameType(id: Int): Boolean = this == id

    /**
     * Поддерживаемые типы, совпадающие с константами [android.view.HapticFeedbackConstants].
     */
    object HapticTypes {
        /**
         * These values come from HapticConstants, so both objects expose the same numbers.
         */
        val longPressType = HapticConstants.longPressType
        val virtualKeyType = HapticConstants.virtualKeyType
    }
}
