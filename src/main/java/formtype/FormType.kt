package formtype

/** The kinds of request the support form can send. */
enum class FormType {
    CORRECTION_FORM, CHILD_TICKET, SPECIAL_SERVICE, ANIMAL_TRANSFER
}
