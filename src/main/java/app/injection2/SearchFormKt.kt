/*
 * Renders the trip search form body: a trip block picked by the state's type, a passengers and
 * class row, the search button, and an optional toggle between direct and composite trips. The
 * composable keeps no state of its own, and every user interaction is sent out as a
 * TripSearchAction through onTriggerEvent. isExpanded decides whether the inputs are active and
 * which style the search button uses.
 */
package app.injection2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.designsystem.AppTheme
import app.designsystem.button.ButtonDefaultPrimaryLarge as PrimaryLargeAction
import app.designsystem.button.ButtonDefaultPromoLarge as PromoLargeAction
import app.resid.PassengerStringIds
import app.theme.Spacing
import app.tripsearch.CompositeTripSearchFormUiState
import app.tripsearch.SearchFormUiState
import app.tripsearch.TripSearchAction
import app.tripsearch.TripSearchFormUiState
import composables.CompositeTripBlock
import composables.CompositeTripButton
import composables.DirectTripBlock
import composables.SelectPassengersBlock

@Composable
fun searchForm(
    state: SearchFormUiState,
    onTriggerEvent: (TripSearchAction) -> Unit,
    isExpanded: Boolean,
    modifier: Modifier = Modifier,

    ) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement
            .Top
    ) {
        // Any other SearchFormUiState subtype draws no trip block, but the passenger row and the
        // buttons below still render.
        when (state) {
            is TripSearchFormUiState -> DirectTripBlock(state, onTriggerEvent, isExpanded)
            is CompositeTripSearchFormUiState -> CompositeTripBlock(
                state,
                onTriggerEvent,
                isExpanded
            )

            else -> {

            }
        }

        Spacer(
            Modifier
                .height(Spacing.spacer)
        )
        // The row is inactive whenever the form is not expanded. A click is only forwarded as an
        // action.
        SelectPassengersBlock(
            text = state.passengersAndClassText,
            isActive = isExpanded,
            onPassengersSelectClick = {
                onTriggerEvent(TripSearchAction.PassengersSelectClick)
            }
        )
        Spacer(modifier = Modifier
            .height(Spacing.spacer))

        // When expanded, the promo-style button shows the label in the promoLabel colour through
        // an annotated span. When collapsed, the primary style shows plain text. Both are enabled
        // only while state.isSearchable() is true, and both send SearchClick.
        if (isExpanded) {
            PromoLargeAction(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = AppTheme.colors.promoLabel)) {
                        append(stringResource(PassengerStringIds.search))
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = state.isSearchable(),

                onClick =
                {
                    onTriggerEvent(TripSearchAction.SearchClick)
                }
            )
        } else {
            // The label comes from stringResource during composition, so it is read again on
            // recomposition rather than cached here.
            PrimaryLargeAction(
                text = AnnotatedString(stringResource(PassengerStringIds.search)),
                modifier = Modifier.fillMaxWidth(),
                enabled = state.isSearchable(),

                onClick =
                {
                    onTriggerEvent(TripSearchAction.SearchClick)
                }
            )
        }

        // The toggle shows only when composite trips are offered. It appears selected when the
        // current state is already composite, can be pressed only while the form is expanded, and
        // sends SwitchCompositeClick.
        if (state.isCompositeTripAvailable) {
            Spacer(
                Modifier
                    .height(Spacing.sectionSpacer)
            )
            CompositeTripButton(
                isSelected = state is CompositeTripSearchFormUiState,
                isEnabled = isExpanded,
                onClick = {
                    onTriggerEvent(TripSearchAction.SwitchCompositeClick)
                }
            )
        }
    }
}
