/*
 * Gives list-based callers the result of resolveDocuments, keeping the resolved set's iteration
 * order rather than sorting it.
 */
package app.documents

import app.traveller.AgeGroup
import app.traveller.DocumentType

class AcceptableDocumentsProvider {

    fun filterDocuments(
        ageType: AgeGroup?,
        countryOfOrigin: String?,
        acceptableDocuments: Set<DocumentType> = emptySet(),
    ): List<DocumentType> {
        return resolveDocuments(
            ageType = ageType,
            countryOfOrigin = countryOfOrigin,
            acceptableDocuments = acceptableDocuments
        ).toList()
    }
}
