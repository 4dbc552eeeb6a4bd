package formtype

import app.core.text.Text
import app.resources2.Strings

/** The kinds of request the support form can send, each with the label the form picker shows. */
enum class FormType(val form: Text) {
    CORRECTION_FORM(Text.ofResource(Strings.formCorrection)),
    CHILD_TICKET(Text.ofResource(Strings.formChildTicket)),
    SPECIAL_SERVICE(Text.ofResource(Strings.formSpecialService)),
    ANIMAL_TRANSFER(Text.ofResource(Strings.formZalraRia)),
}
