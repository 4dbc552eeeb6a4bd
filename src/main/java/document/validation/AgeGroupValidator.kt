/*
 * Checks a birthdate against the expected age group at a fixed reference date, yielding at most
 * one BirthdateError. invoke rejects a null birthdate or one after that date. validateBirthdate
 * then asks DocumentChecks whether the document type suits the age, and only then compares the
 * computed age group.
 */
package document.validation

import app.traveller.AgeGroup
import document.checks.DocumentChecks
import java.util.Date
import document.model.ApplicationDocument
import ru.zenvinex.core.main.model.getPassengerAgeGroup

class AgeGroupValidator(
    private val templateAgeType: AgeGroup,
    private val lastDateChangeTo: Date,
) : FieldValidator<BirthdateError> {

    override fun invoke(document: ApplicationDocument): Set<BirthdateError> = buildSet {
        val error = when {
            document.birthdate == null -> BirthdateError.EmptyBirthdate
            // The !! cannot fail because the when branches are tried in order and the null case is
            // matched one line above.
            document.birthdate!! > lastDateChangeTo -> BirthdateError.BirthdateInFuture
            else -> validateBirthdate(document)
        }
        error?.let(::add)
    }

    private fun validateBirthdate(document: ApplicationDocument): BirthdateError? {
        return when {
            DocumentChecks.isBirthCertificateNotAllowed(document, templateAgeType, lastDateChangeTo) -> {
                BirthdateError.BirthdateOutOfAgeRange
            }

            DocumentChecks.isPassportRuDomesticNotAllowed(document, templateAgeType, lastDateChangeTo) -> {
                BirthdateError.BirthdateInvalidForAge
            }

            // The birthdate puts the passenger into another age group than the expected one
            document.birthdate!!.getPassengerAgeGroup(lastDateChangeTo) != templateAgeType -> {
                mapAgeTypeToGroup()
            }

            else -> {
                null
            }
        }
    }

    /**
     * Names the expected group, not the one the birthdate gives; for example, an ADULT template
     * with a child's birthdate yields AdultAgeGroup.
     */
    private fun mapAgeTypeToGroup(): BirthdateError = when (templateAgeType) {
        AgeGroup.ADULT -> BirthdateError.AdultAgeGroup
        AgeGroup.CHILD -> BirthdateError.ChildAgeGroup
        AgeGroup.INFANT -> BirthdateError.InfantAgeGroup
    }
}
