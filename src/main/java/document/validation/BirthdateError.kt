/*
 * Lists the birthdate failures as singleton objects; each reports FieldName.Birthdate as its field
 * through the shared private property.
 */
package document.validation

sealed class BirthdateError : FieldError {
    private val documentField = FieldName.Birthdate

    object EmptyBirthdate : BirthdateError()

    object AdultAgeGroup : BirthdateError()

    object ChildAgeGroup : BirthdateError()

    object InfantAgeGroup : BirthdateError()

    object BirthdateInFuture : BirthdateError()

    object BirthdateOutOfAgeRange : BirthdateError()

    object BirthdateAgeMismatch : BirthdateError()

    object BirthdateInvalidForAge : BirthdateError()

    override val field: FieldName get() {
        return documentField
    }
}
