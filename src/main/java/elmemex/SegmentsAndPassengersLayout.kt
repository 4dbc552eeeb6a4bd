/*
 * Shows each trip segment's heading and meal options, and runs one shared meal-picker bottom sheet
 * for all of them. Passenger cards do not open their own picker: their click handlers write the
 * segment's route key, the passenger index, the meals the sheet may offer and the meal being
 * replaced into remembered state, then set isOpen. The next recomposition shows
 * MealListBottomSheet with that state. Choosing a meal or dismissing the sheet reports back
 * through the matching callback and then resets every field to its default.
 */
package elmemex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.additions.meal.Meal
import app.additions.meal.MealPaymentType
import app.additions.meal.SegmentWithMealAndPassengers
import app.designsystem.AppTheme
import app.resources.DrawableRes
import app.resources.StringResourceIds
import app.theme.Spacing
import app.theme.TextStyles
import app.ui.card.InformationCard
import ancillary4.ProductOffer.OfferId

@Composable
fun SegmentsAndPassengersLayout(
    segments: List<SegmentWithMealAndPassengers>,
    onMealSelected: (routeKey: String, passengerIndex: Int, oldSelectedMealToken: OfferId?, selectedMealToken: OfferId) -> Unit,
    onRemoveMealClick: (routeKey: String, passengerIndex: Int, mealToken: OfferId?) -> Unit,
    onAddClicked: (routeKey: String, passengerIndex: Int) -> Unit,
    onBottomSheetDismissed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Which passenger and route the open sheet is for; this is only meaningful while isOpen is
    // true and goes back to 0 and "" when the sheet closes.
    var passengerIndex: Int by remember { mutableStateOf(0) }
    var routeKey: String by remember { mutableStateOf("") }
    var availableMeals: List<Meal> by remember { mutableStateOf(listOf()) }
    // Token of the selected meal being swapped out, or null when the sheet was opened to add a
    // meal rather than replace one.
    var selectedMealOfferToken: OfferId? by remember {
        mutableStateOf(null)
    }

    // Gates the sheet; when it is false, nothing of the sheet is composed and the remembered
    // context is at its defaults.
    var isOpen: Boolean by remember { mutableStateOf(false) }
    if (isOpen) {

        // The arguments to onMealSelected are read before the resets below, so the caller receives
        // the old token (null when adding) and the new one; clearing state first would send
        // default values instead.
        MealListBottomSheet(
            meals = availableMeals,
            selectedMealToken = selectedMealOfferToken,
            onMealSelected = { newMeal ->
                onMealSelected(
                    routeKey,
                    passengerIndex,
                    selectedMealOfferToken,
                    newMeal
                )
                isOpen = false
                passengerIndex = 0
                routeKey = ""
                selectedMealOfferToken = null
                availableMeals = listOf()
            },
            onDismissRequest = {
                onBottomSheetDismissed()
                isOpen = false
                passengerIndex = 0
                routeKey = ""
                selectedMealOfferToken = null
                availableMeals = listOf()
            }
        )

    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Segments render in list order, so a return-trip divider lands wherever the first
        // back-trip segment sits in the list.
        segments.forEach { segment ->
            if (segment.isFirstSegmentOfBackTrip) {
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = Spacing.sectionSpacing)
                )
            }

            Text(
                text = segment.directionFromTo,
                style = TextStyles.mobileHeadlineH2Default(),
                color = AppTheme.colors.textPrimary
            )
            // FREE segments get an explanatory card above their passengers; other paid types skip
            // it but still list passengers.
            if (segment.mealType == MealPaymentType.FREE) {
                Spacer(modifier = Modifier.height(Spacing.contentPadding))
                InformationCard(
                    backgroundColor = AppTheme.colors.freeMealCardBackground,
                    iconId = DrawableRes.freeMealInfoIcon,
                    iconColor = AppTheme.colors.freeMealCardIcon,
                    titleId = StringResourceIds.freeMealInfoTitle,
                    textId = StringResourceIds.freeMealInfoText
                )
            }
            Spacer(modifier = Modifier.height(Spacing.itemSpacing))
            // NONE replaces the whole passenger list with a single no-meal notice, so no picker
            // can be opened for that segment.
            if (segment.mealType != MealPaymentType.NONE) {
                segment.passengers.forEach { passenger ->
                    Spacer(modifier = Modifier.height(Spacing.itemSpacing))
                    // The replace handler offers the passenger's available meals plus every other
                    // selected meal, leaving out only the one being replaced. List minus drops
                    // just the first matching element. For example, available [A, B] and selected
                    // [C, D]: tapping D offers [A, B, C]. Add offers available plus all selected,
                    // here [A, B, C, D], with no token to replace. Both paths then call
                    // onAddClicked with the values just stored.
                    PassengerCard(
                        passenger = passenger,
                        isFreeMealAvailable = (segment.mealType == MealPaymentType.FREE),
                        maxMealsCountPerPassenger = segment.maxMealsCountPerPassenger,
                        onSelectMealClick = { offerToken ->
                            routeKey = segment.routeKey
                            passengerIndex = passenger.index.value
                            val selectedMeal = passenger.selectedMeals.firstOrNull {
                                it.id == offerToken
                            }!!

                            availableMeals =
                                passenger.availableMeals + (passenger.selectedMeals - selectedMeal)
                            selectedMealOfferToken = offerToken
                            isOpen = true
                            onAddClicked(routeKey, passengerIndex)
                        },
                        onRemoveMealClick = { offerToken ->
                            onRemoveMealClick(segment.routeKey, passenger.index.value, offerToken)
                        },
                        onAddMealClick = {
                            routeKey = segment.routeKey
                            passengerIndex = passenger.index.value

                            availableMeals = passenger.availableMeals + passenger.selectedMeals

                            selectedMealOfferToken = null
                            isOpen = true
                            onAddClicked(routeKey, passengerIndex)

                        }
                    )
                }
            } else {
                Spacer(modifier = Modifier.height(Spacing.itemSpacing))
                InformationCard(
                    backgroundColor = AppTheme.colors.noMealCardBackground,
                    iconId = DrawableRes.noMealInfoIcon,
                    iconColor = AppTheme.colors.noMealCardIcon,
                    textId = StringResourceIds.noMealInfoText
                )
            }
            // Adds space only between segments, not after the final one.
            if (segment != segments.last())
                Spacer(
                    modifier = Modifier
                        .height(Spacing.contentPadding)
                )
        }
    }
}
