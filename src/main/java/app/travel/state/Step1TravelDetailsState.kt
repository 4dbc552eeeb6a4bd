/*
 * Pairs a visibility flag with the detail rows of the first travel step.
 */
package app.travel.state

data class Step1TravelDetailsState(
    val isVisible: Boolean,
    val detailsItems: List<DetailsItem>
)
