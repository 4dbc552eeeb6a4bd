package itinerary.params

import app.flight.model.ItineraryViewParams
import java.io.Serializable

/** A booked ticket's route as the itinerary screen draws it. */
class ItineraryParams(val viewParams: ItineraryViewParams) : Serializable
