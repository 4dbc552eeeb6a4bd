/*
 * Reports an empty or expired expiration date against the reference date given at construction.
 */
package document.validation

import app.traveller.DocumentType
import document.checks.DocumentChecks
import java.util.Date
import document.model.ApplicationDocument

class ExpirationDateValidator(private val lastDateChangeTo: Date) : FieldValidator<ExpirationDateError> {
    override fun invoke(document: ApplicationDocument): Set<ExpirationDateError> = buildSet {
        when {
            // DocumentChecks decides missing and blank; only if neither holds can a null date
            // reach the no-error branch below.
            DocumentChecks.isExpirationDateMissing(document) || DocumentChecks.isExpirationDateBlank(document) -> {
                add(ExpirationDateError.EmptyExpirationDate)
            }

            document.expirationDate == null -> Unit

            document.expirationDate!! < lastDateChangeTo -> {
                // An earlier date counts as expired only for PASSPORT_RU_INTERNATIONAL and
                // PASSPORT; the other two types add nothing.
                when (document.documentType) {
                    DocumentType.PASSPORT_RU_INTERNATIONAL -> add(ExpirationDateError.ExpiredPassportRuInternationalDate)
                    DocumentType.PASSPORT -> add(ExpirationDateError.ExpiredDocumentDate)
                    DocumentType.PASSPORT_RU_DOMESTIC -> Unit
                    DocumentType.BIRTH_CERTIFICATE_RU -> Unit
                }
            }
        }
    }
}
