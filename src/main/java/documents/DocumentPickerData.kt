package documents

import app.traveller.DocumentType

/** A document-type picker request for the passenger at index: the choices and the current one. */
class DocumentPickerData(val index: Int, val documents: List<DocumentType>, val selectedDocument: DocumentType?)
