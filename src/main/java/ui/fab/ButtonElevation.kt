/*
 * Supplies a Compose button's elevation as animated state driven by its interactions. One
 * ElevationState is remembered per interaction source. One effect re-applies the four configured
 * values, and another collects hover, focus and press events into a list of active interactions
 * and animates toward the newest one. equals and hashCode compare the four Dp values, so equal
 * configurations count as the same effect key.
 */
package ui.fab

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.launch

private class ButtonElevation(
    private val defaultElevation: Dp,
    private val pressedElevation: Dp,
    private val hoveredElevation: Dp,
    private val focusedElevation: Dp,
) : ButtonElevationSource {

    @Composable
    override fun rememberElevation(interactionSource: InteractionSource): State<Dp> {
        // A new interaction source creates a fresh state, seeded from the current four values.
        val elevationState = remember(interactionSource) {
            ElevationState(defaultElevation, pressedElevation, hoveredElevation, focusedElevation)
        }

        // Keyed on this, so with value-based equals the effect restarts only when some elevation
        // value differs.
        LaunchedEffect(this) {
            elevationState.animateElevation(
                defaultElevation,
                pressedElevation,
                hoveredElevation,
                focusedElevation,
            )
        }

        LaunchedEffect(interactionSource) {
            // Active interactions; the most recent one decides the target elevation.
            val interactions = mutableListOf<Interaction>()
            // Each end event removes its own start event, so overlapping interactions unwind in
            // order. For example, hover then press gives [Enter, Press] and targets press; a
            // release leaves [Enter] and returns to the hover elevation.
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
                // This is null when no interaction is active.
                val targetInteraction = interactions.lastOrNull()
                // A child coroutine runs the animation so that collecting the next interaction is
                // not blocked by it.
                launch {
                    elevationState.animateToInteraction(targetInteraction)
                }
            }
        }
        return elevationState.asState()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonElevation) return false

        if (defaultElevation != other.defaultElevation) return false
        if (pressedElevation != other.pressedElevation) return false
        if (hoveredElevation != other.hoveredElevation) return false
        if (focusedElevation != other.focusedElevation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = defaultElevation.hashCode()
        result = 31 * result + pressedElevation.hashCode()
        result = 31 * result + hoveredElevation.hashCode()
        result = 31 * result + focusedElevation.hashCode()
        return result
    }
}
