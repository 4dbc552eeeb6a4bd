package app.account.documents

import app.traveller.DocumentType
import java.util.Date
import we.v_2

/**
 * Extends a function type, so any filter can be called directly like a function.
 */
interface DocumentFilter : (Date, Date?, List<DocumentType>) -> v_2<List<DocumentType>> {

    override fun invoke(filterDate: Date, birthday: Date?, availableDocuments: List<DocumentType>): v_2<List<DocumentType>>
}
