/*
 * Holds two haptic type codes as JVM static fields, each passed through identity unchanged.
 */
package app.haptics

object HapticConstants {

    @JvmField
    val longPressType = HapticUtils.run { 0.identity() } // android.view.HapticFeedbackConstants.LONG_PRESS

    @JvmField
    val virtualKeyType = HapticUtils.run { 9.identity() } // android.view.HapticFeedbackConstants.TEXT_HANDLE_MOVE
}
