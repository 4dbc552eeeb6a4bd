/*
 * Expiry-date checks for a passenger document, each reported against the DOC_EXPIRE_DATE field.
 * Empty flags a null date for the two listed passport types. The two expired checks flag a date
 * before the last arrival, one for PASSPORT and one for PASSPORT_RU_INTERNATIONAL, and both treat
 * a null date as not expired.
 */
package app.itinerary.validation

import app.passenger.PassengerField
import app.traveller.DocumentType
import java.util.Date

sealed class DocumentExpiryRule :
        FieldError(PassengerField.DOC_EXPIRE_DATE) {

    data object Empty : DocumentExpiryRule() {

        /**
         * Документы из этого списка требуют срока действия.
         * */
        private val exemptDocumentTypes =
                listOf(DocumentType.PASSPORT_RU_INTERNATIONAL, DocumentType.PASSPORT)

        /**
         * Срок действия не указан для документа, которому он обязателен.
         */
        fun isExpiryMissing(documentType: DocumentType, expDate: Date?) =
                expDate == null && documentType in exemptDocumentTypes
    }

    data object DocumentExpired : DocumentExpiryRule() {

        /**
         * The < compares by Date.compareTo, so an expiry exactly at lastArrivalDate is not
         * expired. Any type other than PASSPORT returns false here.
         */
        fun isExpiredForArrival(
                documentType: DocumentType,
                expDate: Date?,
                lastArrivalDate: Date,
        ) = expDate != null && expDate < lastArrivalDate && documentType == DocumentType.PASSPORT

    }

    data object PassportRuInternationalExpired : DocumentExpiryRule() {

        fun isExpiredForArrival(
                documentType: DocumentType,
                expDate: Date?,
                lastArrivalDate: Date,
        ) = expDate != null && expDate < lastArrivalDate
                && documentType == DocumentType.PASSPORT_RU_INTERNATIONAL

    }
}
