/*
 * Represents the document-origin field error; its one case treats only a null issuing country as
 * missing, so an empty string is not flagged.
 */
package app.itinerary.validation

import app.passenger.PassengerField

sealed class DocumentOriginError: FieldError(PassengerField.DOC_ORIGIN){
    object MissingIssuingCountryError : DocumentOriginError(){
        fun isMissingIssuingCountry(issuingCountry: String?): Boolean =
            issuingCountry == null
    }
}
