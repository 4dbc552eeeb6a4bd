/*
 * A single shared form that asks for a special service type, which comes back as a
 * DocumentTypeItem.
 */
package app.support.form

import booking.form.SpecialServiceType

object DocumentTypeForm : VelveZo {

	class DocumentTypeItem(
		val type: SpecialServiceType,
	)
}
