/*
 * Renders a parent tri-state control above optional caller content and a list of child checkboxes,
 * keeping the two levels in step. Local state is copied from the parent and children arguments and
 * is reset when those inputs change. Toggling the parent to On or Off overwrites every child
 * state, while toggling a child recomputes the parent from all child states. Either path ends by
 * reporting the parent state and a Boolean list of child states through onElementChanged.
 */
package refund.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import app.designsystem.button.CheckboxMedium
import app.designsystem.button.WelreLinLarge
import app.theme.Spacing
import app.welrelin.TriState

@Composable
public fun RefundCheckboxGroup(
    parent: ParentElement,
    modifier: Modifier = Modifier,
    children: SnapshotStateList<ChildElement> = mutableStateListOf(),
    onElementChanged: (parent: TriState, children: List<Boolean>) -> Unit,
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // Keyed on parent.state, so a new incoming state from the caller discards any local change;
    // otherwise taps persist across recompositions.
    val parentState: MutableState<TriState> = remember(key1 = parent.state) { mutableStateOf(value = parent.state) }
    // Rebuilt when the list instance or its size changes; editing a child's isSelected in place
    // without changing the size keeps the old local values.
    val childStates: MutableState<List<MutableState<Boolean>>> = remember(key1 = children, key2 = children.size) {
        mutableStateOf(
            value = children.map { it: ChildElement ->
                mutableStateOf(value = it.isSelected)
            }
        )
    }

    val onParentStateChanged: (TriState) -> Unit = { parentTriState ->
        parentState.value = parentTriState
        if (parentTriState == TriState.Off) {
            // Replaces the whole list with fresh states rather than updating each one; the child
            // rows read childStates.value[index], so they pick up the new objects. Indeterminate
            // leaves child states untouched.
            childStates.value = List(children.size) { mutableStateOf(value = false) }
        }
        if (parentTriState == TriState.On) {
            childStates.value = List(children.size) { mutableStateOf(value = true) }
        }
        onElementChanged(parentState.value, childStates.value.map { it.value })
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WelreLinLarge(
            text = parent.title,
            checkedState = parentState,
            onCheckedChange = onParentStateChanged
        )

        val contentLambda = content
        if (contentLambda != null) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = contentLambda
            )
        }

        // With one child or none, only the parent row and content are shown, though childStates
        // still mirrors the list.
        if (children.size > 1) {
            Column(
                modifier = Modifier.padding(top = Spacing.small),
                verticalArrangement = Arrangement.spacedBy(Spacing.itemSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                children.forEachIndexed { index, child ->
                    CheckboxMedium(
                        text = child.title,
                        checked = childStates.value[index],
                        enabled = child.enabled,
                        onCheckedChange = { isChecked ->
                            childStates.value[index].value = isChecked

                            // Off when no child is checked, On when all are, Indeterminate otherwise
                            parentState.value = when {
                                // The any check runs first, so with three children and one left
                                // unchecked, any is true and all is false, giving Indeterminate.
                                !childStates.value.any { it.value } -> TriState.Off
                                childStates.value.all { it.value } -> TriState.On
                                else -> TriState.Indeterminate
                            }
                            onElementChanged(parentState.value, childStates.value.map { it.value })
                        }
                    )
                    child.description?.let { Text(text = it) }
                }
            }
        }
    }
}
