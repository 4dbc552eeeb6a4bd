/*
 * Runs the notebook field validator built by DefaultValidatorFactory on a data class whose
 * defaults form a valid adult Russian domestic passport. Each test overrides only the fields it
 * needs and checks the returned set of field errors, where an empty set means the document passed.
 * When a field name is given, the tests expect only that field's errors back, which lets them
 * compare exact sets.
 */
package document.validation

import app.traveller.AgeGroup
import app.traveller.DocumentType
import app.traveller.Gender
import document.model.ApplicationDocument
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The notebook's passenger document validation, as DefaultValidatorFactory composes it. */
class NotebookDocumentValidationTest {

    /**
     * Departure against which birth dates and expiry are judged.
     */
    private val departure = date(2026, 6, 1)

    /**
     * Defaults pass every check, so changing one field shows only the errors it causes;
     * hasMiddleName and hasExpirationDate say whether the matching value applies at all.
     */
    private data class Doc(
        override val documentType: DocumentType = DocumentType.PASSPORT_RU_DOMESTIC,
        override val documentNumber: String = "4510123456",
        override val firstName: String = "ИВАН",
        override val lastName: String = "ИВАНОВ",
        override val middleName: String = "ИВАНОВИЧ",
        override val hasMiddleName: Boolean = true,
        override val birthdate: Date? = date(1990, 3, 15),
        override val expirationDate: Date? = null,
        override val hasExpirationDate: Boolean = false,
        override val countryCode: String? = "RU",
        override val gender: Gender? = Gender.MALE,
        override val id: String = "1",
    ) : ApplicationDocument

    /**
     * The factory returns a function, built from the age group, departure and optional field, then
     * applied to the document.
     */
    private fun validate(doc: ApplicationDocument, age: AgeGroup = AgeGroup.ADULT, field: FieldName? = null) =
        DefaultValidatorFactory.createNotebookFieldsValidator(age, departure, field)(doc)

    @Test
    fun aCompleteRussianPassportPasses() {
        assertEquals(emptySet<FieldError>(), validate(Doc()))
    }

    @Test
    fun eachFieldReportsItsOwnError() {
        // A two-digit number fails the Russian passport format, and the missing country yields
        // both a country error and a document-type error.
        val errors = validate(Doc(firstName = "", documentNumber = "12", gender = null, countryCode = null))

        assertTrue(FirstNameError.Empty in errors)
        assertTrue(DocumentNumberError.InvalidPassportRuFormat in errors)
        assertTrue(GenderError.Missing in errors)
        assertTrue(CountryOfOriginError.EmptyCountryOfOrigin in errors)
        assertTrue(DocumentTypeError.CountryOfOriginNotSelected in errors)
    }

    @Test
    fun documentRulesFollowTheCitizenshipAndAge() {
        // A foreign citizen needs a plain passport, and a Russian adult can't travel on a birth certificate.
        assertTrue(DocumentTypeError.IncorrectDocumentType in validate(Doc(countryCode = "DE")))
        assertTrue(DocumentTypeError.NotAllowedBirthCertificate in
            validate(Doc(documentType = DocumentType.BIRTH_CERTIFICATE_RU, documentNumber = "IVАБ123456")))
        // The birth date decides the age group the slot expects.
        assertEquals(setOf(BirthdateError.ChildAgeGroup), validate(Doc(), AgeGroup.CHILD, FieldName.Birthdate))
        // A birth date after departure is reported as in the future under the default adult group.
        assertEquals(setOf(BirthdateError.BirthdateInFuture), validate(Doc(birthdate = date(2027, 1, 1)), field = FieldName.Birthdate))
    }

    @Test
    fun namesFollowTheDocumentsAlphabet() {
        // A Latin first name on a Russian domestic passport fails with a type-based error.
        assertTrue(validate(Doc(firstName = "IVAN"), field = FieldName.FirstName).single() is FirstNameError.TypeBased)
        assertEquals(emptySet<FieldError>(), validate(
            Doc(documentType = DocumentType.PASSPORT, documentNumber = "AB123456", countryCode = "DE", firstName = "HANS", lastName = "MULLER", middleName = "PETER",
                expirationDate = date(2030, 1, 1), hasExpirationDate = true)))
        // An expiry before departure fails an otherwise valid passport.
        assertEquals(setOf(ExpirationDateError.ExpiredDocumentDate), validate(
            Doc(documentType = DocumentType.PASSPORT, documentNumber = "AB123456", countryCode = "DE", expirationDate = date(2026, 1, 1), hasExpirationDate = true),
            field = FieldName.ExpirationDate))
    }

    @Test
    fun aForeignPassportWithoutAMiddleNamePasses() {
        // With hasMiddleName false the empty middle name is not checked.
        assertEquals(emptySet<FieldError>(), validate(
            Doc(documentType = DocumentType.PASSPORT, documentNumber = "AB123456", countryCode = "DE", firstName = "HANS", lastName = "MULLER", middleName = "",
                hasMiddleName = false, expirationDate = date(2030, 1, 1), hasExpirationDate = true)))
    }

    private companion object {
        fun date(year: Int, month: Int, day: Int): Date =
            Calendar.getInstance().apply { clear(); set(year, month - 1, day) }.time
    }
}
