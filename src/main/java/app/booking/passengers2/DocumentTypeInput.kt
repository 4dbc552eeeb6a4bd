/*
 * Payload wrapping a chosen DocumentType, which unlike neighbouring inputs is non-null.
 */
package app.booking.passengers2

import adapter.Payload
import app.traveller.DocumentType

class DocumentTypeInput(val data: DocumentType) : Payload
