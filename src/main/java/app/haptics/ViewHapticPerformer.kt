/*
 * Turns an integer haptic type into a haptic call on the wrapped view. Each type in
 * HapticUtils.HapticTypes is matched by equality and replayed with the same raw value, and any
 * other value is ignored.
 */
package app.haptics

import android.view.View

class ViewHapticPerformer(
    private val view: View
) : HapticPerformer {

    override fun performHaptic(hapticFeedbackType: Int) {
        val types = HapticUtils.HapticTypes
        HapticUtils.run {
            when {
                hapticFeedbackType sameType types.longPressType -> {
                    view.performHapticFeedback(0)
                }

                hapticFeedbackType sameType types.virtualKeyType -> {
                    view.performHapticFeedback(9)
                }
            }
        }
    }
}
