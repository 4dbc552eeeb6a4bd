package extensions

import app.traveller.DocumentType
import passenger.ui.mapper.documentStringResId

/** The name of a document type; a number of no known type is named as a passport. */
fun getStringResId(documentType: DocumentType?): Int = documentStringResId(documentType ?: DocumentType.PASSPORT)
