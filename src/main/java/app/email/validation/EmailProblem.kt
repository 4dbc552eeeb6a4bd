package app.email.validation

import value.types.EmailValidationType

/**
 * This interface exists so we can escalate the cause of email validation problems from the errors of
 * [findCause] to the receivers of instances of [ValidEmailAddress]. The
 * subtypes should represent those problems.
 */
sealed interface EmailProblem {
    /**
     * Represents a problem found by inspecting the itinerary with which an [EmailAddress] is combined.
     */
    class ItineraryProblem(val cause: EmailRule) : EmailProblem

    /**
     * Represents a problem found in the [EmailAddress] itself.
     */
    class AddressProblem(val cause: EmailValidationType) : EmailProblem
}
