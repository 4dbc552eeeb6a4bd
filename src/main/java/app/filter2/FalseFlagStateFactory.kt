/*
 * Initializer that gives a new observable Boolean state starting at false, for rememberSaveable.
 */
package app.filter2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FalseFlagStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
