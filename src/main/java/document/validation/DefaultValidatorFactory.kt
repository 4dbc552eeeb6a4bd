package document.validation

import app.traveller.AgeGroup
import document.composite.ValidatorResult
import java.util.Date

/**
 * Default ValidatorFactory implementation.
 */
object DefaultValidatorFactory : ValidatorFactory {
    
    /**
     * Creates a custom validator with specific validators for each field.
     * 
     * This method composes the field validators into a single ValidatorResult.
     * 
     * @param ageType Age group type passed to AgeGroupValidator and DocumentTypeValidator
     * @param lastDateChangeTo Date passed to AgeGroupValidator, DocumentTypeValidator and ExpirationDateValidator
     * @param fieldForValidate Optional field to validate only. If null, validates all fields
     * @return ValidatorResult that combines all field validators
     */
    override fun createNotebookFieldsValidator(
        ageType: AgeGroup,
        lastDateChangeTo: Date,
        fieldForValidate: FieldName?
    ): FieldValidator<FieldError> {
        // Select validators based on field
        val validatorMap = mapOf(
            FieldName.CountryOfOrigin to { CountryOfOriginValidator() },
            FieldName.Birthdate to { AgeGroupValidator(ageType, lastDateChangeTo) },
            FieldName.DocumentType to { DocumentTypeValidator(ageType, lastDateChangeTo) },
            FieldName.DocumentNumber to { DocumentNumberValidator() },
            FieldName.ExpirationDate to { ExpirationDateValidator(lastDateChangeTo) },
            FieldName.FirstName to { FirstNameValidator() },
            FieldName.LastName to { LastNameValidator() },
            FieldName.MiddleName to { MiddleNameValidator() },
            FieldName.Gender to { GenderValidator() }
        )
        
        // The map holds constructors rather than instances. Only the selected validators are
        // built, and each call gets fresh ones.
        val validators = if (fieldForValidate != null) {
            // A field with no entry, such as Phone or Email, gives an empty list.
            listOfNotNull(validatorMap[fieldForValidate]?.invoke())
        } else {
            // mapOf keeps insertion order, so validators run in the order listed above.
            validatorMap.values.map { it.invoke() }
        }
        
        // All selected validators share the ageType and lastDateChangeTo passed to this call.
        return ValidatorResult(validators)
    }
}
