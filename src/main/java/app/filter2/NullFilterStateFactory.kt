/*
 * Initializer that gives a new observable OptionState holder starting at null, meaning no page has
 * been opened.
 */
package app.filter2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object NullFilterStateFactory : () -> MutableState<OptionState?> {
    override fun invoke(): MutableState<OptionState?> = mutableStateOf<OptionState?>(null)
}
