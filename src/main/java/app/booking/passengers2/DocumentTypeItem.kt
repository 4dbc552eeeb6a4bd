/*
 * Carries an index and a DocumentType as an IndexedField for submitAction.
 */
package app.booking.passengers2

import app.traveller.DocumentType

internal class DocumentTypeItem(val index: Int, val documentType: DocumentType) :
    IndexedField
