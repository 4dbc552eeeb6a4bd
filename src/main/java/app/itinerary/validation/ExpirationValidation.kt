/*
 * Decides whether a document's expiry date produces an error and returns the matching
 * DocumentExpiryRule, or null. Checks run only when the document field is required, the document
 * type has an expiry date and expiry checking is not disabled.
 */
package app.itinerary.validation

import app.itinerary.validation.DocumentExpiryRule.DocumentExpired
import app.itinerary.validation.DocumentExpiryRule.Empty as ExpiryDateEmpty
import app.itinerary.validation.DocumentExpiryRule.PassportRuInternationalExpired
import app.traveller.DocumentType
import passenger.documents.validation.Passenger as Passenger2
import java.util.Date

internal fun findExpirationError(
    expDate: Date?,
    documentType: DocumentType,
    lastDepartureDate: Date,
    requiredFields: Set<Passenger2.RequiredField>,
    expirationDateDisabled: Boolean,
): DocumentExpiryRule? {
    if (Passenger2.RequiredField.DOCUMENT !in requiredFields) {
        return null
    }

    if (!documentType.hasExpireDate || expirationDateDisabled) {
        return null
    }
    // Branches are tried in order: a missing date wins first, and the Russian international
    // passport rule is checked before the general DocumentExpired rule.
    return when {
        ExpiryDateEmpty.isExpiryMissing(documentType, expDate) -> {
            ExpiryDateEmpty
        }
        PassportRuInternationalExpired.isExpiredForArrival(documentType, expDate, lastDepartureDate) -> {
            PassportRuInternationalExpired
        }
        DocumentExpired.isExpiredForArrival(documentType, expDate, lastDepartureDate) -> {
            DocumentExpired
        }
        else -> null
    }
}
