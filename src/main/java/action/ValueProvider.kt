package action

import booking5.BookingLocalization

/**
 * The booking's localization (city, airline and station names), as a Result that holds the
 * failure when it could not be loaded.
 */
interface ValueProvider {

    fun getValue(): Result<BookingLocalization?>
}
