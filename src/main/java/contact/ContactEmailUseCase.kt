package contact

import contactdetails.ContactDetailsInputStore
import app.email.validation.EmailProblem
import app.email.validation.ValidEmailAddress
import app.functional.Either
import functional.right
import itinerary.ItineraryRepository

class ContactEmailUseCase(
    private val contactDetailsInputStore: ContactDetailsInputStore,
    private val itineraryRepository: ItineraryRepository
    ) {

    fun submitEmail(emailAddress: String): Either<EmailProblem, Any> {
        // The input is stored before validation, so rejected addresses are kept too.
        contactDetailsInputStore.emailAddress=emailAddress
        // Without an itinerary, validation is skipped and Unit returned as success.
        val currentItinerary=itineraryRepository.itinerary?:let {
            return Unit.right()
        }
        return ValidEmailAddress.factory(emailAddress,currentItinerary)
    }
}
