/*
 * Restores saved contact details from the booking cache when the screen starts and exposes them
 * through contactDetails. onStart reads the cached booking and builds ContactDetails from its
 * phone and email only when the booking carries contact data. It stores that result, or null, in a
 * private holder, then sends ContactDetailsRestored when details were found. The holder's monitor
 * guards every read and write of details.
 */
package app.booking.contacts

import app.base.BaseScreen
import app.messages.MessageSink
import booking.state.BookingCache
import contact2.ContactDetails
import contact2.ContactDetailsRestored
import app.email.validation.ValidEmailAddress
import ru.zenvinex.booking.data.network.model.contact_details.WithContactDetailsJson
import search.model.BaseSearchModel
import value.types.PhoneNumber

class BookingContactDetailsRepository(
    private val bookingCache: BookingCache,
    private val sendEvents: MessageSink<BaseSearchModel>
) : BaseScreen() {
    private val holder = ContactDetailsHolder()

    override val contactDetails: ContactDetails? get() = synchronized(holder) { holder.details }

    override fun onStart() {
        // sendAll runs once per start, after the lock is released, and gets an empty list when
        // nothing was restored.
        sendEvents.sendAll(buildList {
            // Reading the cache and updating the holder share one lock with contactDetails.
            val details = synchronized(holder) {
                when (val booking = bookingCache.getBooking()) {
                    is WithContactDetailsJson -> {
                        val email = ValidEmailAddress.create(booking.details.email)
                        val restoredDetails = ContactDetails(
                            phoneNumber = PhoneNumber.of(booking.details.phoneNumber),
                            emailAddress = email,
                        )
                        holder.details = restoredDetails
                        restoredDetails
                    }
                    else -> {
                        // Clearing here stops details from an earlier start being returned for a
                        // booking that has no contact data.
                        holder.details = null
                        null
                    }
                }
            }
            if (details != null) {
                add(ContactDetailsRestored)
            }
        })
    }

    class ContactDetailsHolder internal constructor() {
        var details: ContactDetails? = null
    }
}
