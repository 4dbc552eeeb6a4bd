/*
 * Returns the missing-issuing-country error when the issuing country is required and the origin is
 * null; in every other case it returns null.
 */
package app.itinerary.validation

import passenger.documents.validation.Passenger as Passenger2

internal fun findIssuingCountryError(
    documentOrigin: String?,
    requiredParams: Collection<Passenger2.RequiredField>
): DocumentOriginError? {
    if (Passenger2.RequiredField.ISSUING_COUNTRY !in requiredParams) {
        return null
    }

    if (DocumentOriginError.MissingIssuingCountryError.isMissingIssuingCountry(documentOrigin)) {
        return DocumentOriginError.MissingIssuingCountryError
    }
   return null
}
