package app.booking.passengers2.model

/**
 * Which kinds of segment the passenger form covers (railway, air) and whether a migration
 * registration field is needed; the form's state as TravellerViewModel hands it out.
 */
data class SegmentsState(
    val rzdIncluded: Boolean,
    val planeIncluded: Boolean,
    val needMigrationRegistration: Boolean,
)

typealias FormState = SegmentsState
