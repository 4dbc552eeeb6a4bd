package document.composite

import document.model.ApplicationDocument
import document.validation.FieldError
import document.validation.FieldValidator

/**
 * Runs every validator on the document and gathers all their errors.
 */
class ValidatorResult(private val validators: List<FieldValidator<FieldError>>) : FieldValidator<FieldError> {
    override fun invoke(document: ApplicationDocument): Set<FieldError> =
        validators.flatMapTo(linkedSetOf()) { it(document) }
}
