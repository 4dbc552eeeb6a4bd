/*
 * Types the document filter as a function, so implementations are called like lambdas and return a
 * Single of document types.
 */
package app.account.documents

import app.traveller.DocumentType
import java.util.Date
import io.reactivex.Single

interface DocumentFilter : (Date, Date?, List<DocumentType>) -> Single<List<DocumentType>> {

    override fun invoke(filterDate: Date, birthday: Date?, availableDocuments: List<DocumentType>): Single<List<DocumentType>>
}
