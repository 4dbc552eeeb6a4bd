package booking.checkout

/**
 * A seat or placement applied to a passenger on a railway segment.
 */
sealed interface AppliedPlace
