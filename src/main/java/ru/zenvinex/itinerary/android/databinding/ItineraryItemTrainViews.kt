/*
 * Gives the train row binding's numbered views the meanings the train row shows. Each getter
 * returns one field of ItineraryItemTrainBinding and does no other work.
 */
package ru.zenvinex.itinerary.android.databinding

/**
 * The train row's views under the names the train delegate reads, in the binding's order.
 */
val ItineraryItemTrainBinding.carrierName get() = firstText
val ItineraryItemTrainBinding.travelTime get() = secondText
val ItineraryItemTrainBinding.tripInfo get() = thirdText
val ItineraryItemTrainBinding.departureTime get() = fourthText
val ItineraryItemTrainBinding.departureDate get() = fifthText
/**
 * The offset getters read the sixth and ninth texts, each placed right after its time and date.
 */
val ItineraryItemTrainBinding.departureTimeMoscowOffset get() = sixthText
val ItineraryItemTrainBinding.arrivalTime get() = seventhText
val ItineraryItemTrainBinding.arrivalDate get() = eighthText
val ItineraryItemTrainBinding.arrivalTimeMoscowOffset get() = ninthText
val ItineraryItemTrainBinding.departureCity get() = tenthText
val ItineraryItemTrainBinding.arrivalCity get() = eleventhText
/**
 * The only image in this mapping, placed among the station texts rather than at the end.
 */
val ItineraryItemTrainBinding.trainIcon get() = firstImage
val ItineraryItemTrainBinding.departureStation get() = twelfthText
/**
 * The transit cities container maps to the binding's details layout, not to a text view.
 */
val ItineraryItemTrainBinding.trasitCitiesContainer get() = detailsLayout
val ItineraryItemTrainBinding.arrivalStation get() = thirteenthText
val ItineraryItemTrainBinding.transitCitiesText get() = fourteenthText
