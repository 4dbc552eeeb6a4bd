package app.haptics

/**
 * Performs a haptic feedback of the given type (a [android.view.HapticFeedbackConstants] value).
 */
interface HapticPerformer {
    fun performHaptic(hapticFeedbackType: Int)
}
