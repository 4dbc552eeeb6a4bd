/*
 * Renders one record as a bordered card whose colors follow the record's checked state. Inside is
 * a checkbox group with the record as the parent element and one child per passenger, with the
 * record's title row as the group's content. The card keeps no selection of its own: everything
 * shown is rebuilt from state on each recomposition, and each checkbox change is forwarded
 * unchanged to the caller.
 */
package kp0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.designsystem.AppTheme
import app.refund.state.PassengerState
import app.refund.state.RecordState
import app.welrelin.TriState
import app.welrelin.isChecked
import app.theme.Spacing
import refund.ui.components.ChildElement
import refund.ui.components.ParentElement
import refund.ui.components.RefundCheckboxGroup
import refund.ui.compose.RecordTitle

@Composable
fun RecordCard(
    state: RecordState,
    onElementChanged: (checkBox: TriState, childBoxes: List<Boolean>) -> Unit,
    modifier: Modifier = Modifier,
    childModifier: Modifier = Modifier,
) {
    // The border and container colors switch on the same isChecked test, so a checked record is
    // highlighted in both at once.
    val borderColor = if (state.checkedState.isChecked()) {
        AppTheme.colors.checkedBorder
    } else {
        AppTheme.colors.border
    }
    val containerColor = if (state.checkedState.isChecked()) {
        AppTheme.colors.checkedBackground
    } else {
        AppTheme.colors.background
    }

    // The caller's modifier is applied first, which carries the zIndex set by the double card,
    // then full width; the height wraps to the group.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        colors = CardDefaults
            .cardColors(containerColor = containerColor),
        border = BorderStroke(2.dp, borderColor)
    ) {
        // When passengers is present, a new state list is built from it on every recomposition.
        // When passengers is null, a remembered empty list is passed instead, so the group
        // receives the same empty instance each time.
        RefundCheckboxGroup(
            parent = ParentElement(
                title = state.direction,
                state.checkedState
            ),
            modifier = childModifier.padding(Spacing.medium),
            children = state
                .passengers
                ?.map {
                    it.toChildElement()
                }
                ?.toMutableStateList() ?: remember { mutableStateListOf() },
            onElementChanged = { parentsState, childrenStateList ->
                onElementChanged.invoke(parentsState, childrenStateList)
            },
        ) {
            RecordTitle(
                title = state.date,
                subtitle = state.fare,
                iconRes = state.iconRes,
                modifier = Modifier.padding(
                    start = Spacing.horizontalPadding,
                    top = Spacing.verticalPadding
                ),
                description = state.fareDescription
            )
        }
    }
}

/**
 * This must be composable because age is a string resource id resolved through stringResource, so
 * the passenger mapping above has to run during composition.
 */
@Composable
private fun PassengerState.toChildElement() = ChildElement(
    title = this.name,
    isSelected = this.isSelected,
    enabled = this.enabled,
    description = AnnotatedString(stringResource(this.age))
)
