package booking

/** What OptionsProvider gives for the chosen country: the search forms' default location codes. */
interface Rules {
    val departureCode: String
    val arrivalCode: String
    val placeCode: String
}
