package usecase

/**
 * Opens the itinerary screen of the trip being booked; [openScreen] is the booking flow's
 * navigation to it. Callers run it either as execute() or by invoking it.
 */
open class OpenItineraryUseCase(private val openScreen: () -> Unit) {
    fun execute() = openScreen()
    operator fun invoke() = openScreen()
}
