package app.support.form

import android.app.Activity
import app.dialogs.showConfirmDialog
import app.dialogs.showDocumentTypeDialog
import app.dialogs.showErrorDialog
import app.dialogs.showFormDialog
import app.dialogs.showListChoiceDialog
import app.dialogs.showServiceDialog
import bottomsheet.popup.BottomSheetPopup

object VelveZoLauncher {

	/**
	 * Maps each form to its dialog. A null form shows nothing and returns null. A new VelveZo
	 * subtype needs a branch here.
	 */
	fun launch(
		activity: Activity,
		form: VelveZo?,
		result: (Any?) -> Unit,
	): BottomSheetPopup? {
		return when (form) {
			is PassengersForm -> showListChoiceDialog(
				activity = activity,
				args = form,
				result = result,
			)

			FieldForm -> showDocumentTypeDialog(
				activity = activity,
				result = result,
			)

			DocumentTypeForm -> showServiceDialog(
				activity = activity,
				result = result,
			)

			// The only branch that does not pass result on to its dialog.
			HomeForm -> showErrorDialog(activity)

			is ChatNavigation -> showConfirmDialog(
				activity = activity,
				args = form,
				result = result,
			)

			is ContactForm -> showFormDialog(
				activity = activity,
				args = form,
				result = result,
			)

			null -> null
		}
	}
}
