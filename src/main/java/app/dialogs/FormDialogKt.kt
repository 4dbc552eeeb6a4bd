/*
 * Shows a popup whose time-description text is formatted with the localized name of args.formType
 * and whose description is formatted with args.email. Only a submit button is labelled, and it
 * calls result with Unit. formTypeName turns each FormType into its string resource.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import app.resources2.ResourceIdsGamma
import app.resources2.Strings
import app.support.form.ContactForm
import bottomsheet.popup.BottomSheetPopup
import bottomsheet.popup.EmptyContent
import formtype.FormType

fun showFormDialog(
    activity: Activity,
    args: ContactForm,
    result: (Any) -> Unit,
): BottomSheetPopup {
    val popup = BottomSheetPopup.Builder(activity).apply {
        setImageResId(ResourceIdsGamma.firstResourceId)
        // A null formType skips formTypeName and passes null as the format argument.
        setTimeDescription(activity.getString(Strings.formSentTitle, args.formType?.let { formTypeName(it, activity = activity) }))
        setDescription(activity.getString(Strings.formSentDescription, args.email))
        setSubmitText(activity.getString(Strings.formSentSubmit))
        // The title comes from args.timeDescription, apart from the formatted text given to
        // setTimeDescription.
        title = args.timeDescription
        contentProvider = object : EmptyContent() {
            override fun onSubmitClick() {
                super.onSubmitClick()
                result(Unit)
            }
        }
    }.build()
    popup.show()
    return popup
}

/**
 * The when chooses one of four resource ids and getString resolves it once, so each FormType has
 * exactly one label.
 */
private fun formTypeName(formType: FormType, activity: Context): String {
    return activity.getString(
        when (formType) {
            FormType.CORRECTION_FORM -> Strings.formCorrection
            FormType.CHILD_TICKET -> Strings.formChildTicket
            FormType.SPECIAL_SERVICE -> Strings.formSpecialService
            FormType.ANIMAL_TRANSFER -> Strings.formZalraRia
        },
    )
}
