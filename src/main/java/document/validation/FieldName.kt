package document.validation

/**
 * Enum representing all document fields that can be validated.
 * Used by FieldError to specify which field the error relates to.
 * 
 */
enum class FieldName {
    CountryOfOrigin,
    Birthdate,
    DocumentType,
    DocumentNumber,
    ExpirationDate,
    FirstName,
    LastName,
    MiddleName,
    Gender,
    /**
     * DefaultValidatorFactory maps no validator to Phone or Email, so selecting either validates
     * nothing.
     */
    Phone,
    Email
}
