/*
 * Declares the submitter and the account token and data providers. The empty DefaultHolder
 * companion is a receiver for factory extension functions.
 */
package lorvivo

import booking.submit.AccountDataProvider
import booking.submit.AccountTokenProvider
import booking.submit.BookingSubmitter

interface BookingDependencies {

    fun submitter(): BookingSubmitter

    fun accountTokenProvider(): AccountTokenProvider

    fun accountDataProvider(): AccountDataProvider

    companion object DefaultHolder {

    }
}
