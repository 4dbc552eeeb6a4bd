/*
 * Drops the domestic Russian passport from the offered document types when the birthday allows a
 * birth certificate on the filter date; otherwise the list passes through unchanged.
 */
package app.account.documents

import app.traveller.DocumentType
import java.util.Date
import ru.zenvinex.core.main.model.isBirthCertificateAllowed
import io.reactivex.Single

class DefaultDocumentFilter : DocumentFilter {

    override fun invoke(filterDate: Date, birthday: Date?, availableDocuments: List<DocumentType>): Single<List<DocumentType>> {
        if (!availableDocuments.contains(DocumentType.PASSPORT_RU_DOMESTIC)) {
            return Single.just(availableDocuments)
        }
        val documentTypes = availableDocuments.toMutableList()
        // A null birthday gives null here rather than true, so the passport stays in the list.
        if (birthday?.isBirthCertificateAllowed(filterDate) == true) {
            documentTypes.remove(DocumentType.PASSPORT_RU_DOMESTIC)
        }
        return Single.just(documentTypes)
    }
}
