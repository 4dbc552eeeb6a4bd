/*
 * Stores the submitted email address in the contact-details input store, then validates it against
 * the result held by itineraryRepository. It returns either an EmailProblem or a success value.
 */
package contact

import contactdetails.ContactDetailsInputStore
import app.email.validation.EmailProblem
import app.email.validation.ValidEmailAddress
import app.functional.Either
import app.functional.right
import ru.TemplateAction

class ContactEmailUseCase(
    private val contactDetailsInputStore: ContactDetailsInputStore,
    private val itineraryRepository: TemplateAction
    ) {

    fun submitEmail(emailAddress: String): Either<EmailProblem, Any> {
        contactDetailsInputStore.emailAddress=emailAddress
        // When there is no result, validation is skipped and success is returned. The address has
        // already been stored.
        val currentItinerary=itineraryRepository.result?:let {
            return Unit.right()
        }
        return ValidEmailAddress.validate(emailAddress,currentItinerary)
    }
}
