package document.validation

import app.traveller.AgeGroup
import java.util.Date

/**
 * Factory interface for creating document validators.
 * 
 * This factory creates field-specific validators and can compose them into
 * a single validator result.
 * 
 */
interface ValidatorFactory {
    
    /**
     * Create a validator for notebook fields validation.
     * 
     * @param ageType Age group for age-specific validation
     * @param lastDateChangeTo Date passed to the date-dependent validators
     * @param fieldForValidate Optional field to validate only. If null, validates all fields.
     * @return FieldValidator that validates all or specific fields
     */
    fun createNotebookFieldsValidator(
        ageType: AgeGroup,
        lastDateChangeTo: Date = Date(),
        fieldForValidate: FieldName? = null
    ): FieldValidator<FieldError>
}
