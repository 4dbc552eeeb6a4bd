/*
 * A single shared form that asks for a correction field; SupportPresenter.loadFields receives the
 * choice as a FieldItem.
 */
package app.support.form

import booking.form.CorrectionField

object FieldForm : VelveZo {

	class FieldItem(
		val field: CorrectionField,
	)
}
