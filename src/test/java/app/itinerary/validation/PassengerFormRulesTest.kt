/*
 * Exercises the step-1 passenger form's validators by calling them directly with hand-built values
 * and comparing the returned reason or failure, where null means the input passed. It covers name
 * strings checked against the document, the document type against citizenship and age, gender and
 * the railway phone, and the adult-to-infant balance of the traveller list. Every age is measured
 * against the same departure field, and every date comes from the companion's helper.
 */
package app.itinerary.validation

import app.traveller.Birthdate
import app.traveller.DocumentType
import app.traveller.Gender
import app.traveller.TravellerInfo
import isocodes.CountryCode
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import passenger.documents.validation.Passenger
import passenger.documents.validation.PassengerDocument
import passenger.documents.validation.TransportType

/** The checks the step-1 passenger form runs on each field and on the whole list of travellers. */
class PassengerFormRulesTest {

    /**
     * Fixed departure for every age check, so results don't depend on the day the tests run.
     */
    private val departure = date(2026, 6, 1)
    private val russia = CountryCode("RU")
    /**
     * Both document and middle name are required; passing an empty set instead makes
     * findFirstViolation skip its checks.
     */
    private val required = setOf(Passenger.RequiredField.DOCUMENT, Passenger.RequiredField.MIDDLE_NAME)

    @Test
    fun namesAreCheckedAgainstTheDocument() {
        assertNull(validateDocument("ИВАН", DocumentType.PASSPORT_RU_DOMESTIC, "RU"))
        assertEquals(DocumentStringRule.Empty, validateDocument("", DocumentType.PASSPORT, "DE")?.reason)
        assertEquals(DocumentStringRule.OnlyCyrillicAllowed(DocumentType.PASSPORT_RU_DOMESTIC),
            validateDocument("IVAN", DocumentType.PASSPORT_RU_DOMESTIC, "RU")?.reason)
        // Twenty-one characters is one over the limit, and the failure carries the limit of 20
        // itself.
        assertEquals(DocumentStringRule.MaxLengthExceeded(20),
            validateDocument("A".repeat(21), DocumentType.PASSPORT, "DE")?.reason)
        // The middle name is only checked where it is asked for and the traveller has one.
        assertNull(validateMiddleName("", setOf(Passenger.RequiredField.DOCUMENT), DocumentType.PASSPORT, "DE", true))
        // A null middle name counts as empty when it is required and the traveller has one; the
        // last argument false says the traveller has none, so null then passes.
        assertEquals(DocumentStringRule.Empty, validateMiddleName(null, required, DocumentType.PASSPORT, "DE", true)?.reason)
        assertNull(validateMiddleName(null, required, DocumentType.PASSPORT, "DE", false))
    }

    @Test
    fun documentTypeMustFitCitizenshipAndAge() {
        // Fixes departure, the required set and an empty last set, so each assertion varies only
        // type, birth date and citizenship; a null date stays null instead of being wrapped in
        // Birthdate.
        fun violation(type: DocumentType, birth: Date?, origin: CountryCode?) =
            findFirstViolation(type, birth?.let(::Birthdate), origin, departure, required, emptySet())

        assertNull(violation(DocumentType.PASSPORT_RU_DOMESTIC, date(1990, 1, 1), russia))
        assertEquals(DocumentValidationFailure.DocumentCountryIsEmpty(null), violation(DocumentType.PASSPORT, null, null))
        assertEquals(DocumentValidationFailure.IncorrectDocumentType(DocumentType.PASSPORT, russia),
            violation(DocumentType.PASSPORT, date(1990, 1, 1), russia))
        assertEquals(DocumentValidationFailure.BirthdayIsEmpty(DocumentType.PASSPORT_RU_DOMESTIC, null, russia),
            violation(DocumentType.PASSPORT_RU_DOMESTIC, null, russia))
        // A ten-year-old can't use a Russian domestic passport; a birth certificate is fine.
        assert(violation(DocumentType.PASSPORT_RU_DOMESTIC, date(2016, 1, 1), russia) is DocumentValidationFailure.RuDocumentForUnderageNotAllowed)
        assertNull(violation(DocumentType.BIRTH_CERTIFICATE_RU, date(2016, 1, 1), russia))
        // Nothing is checked when the document isn't required.
        assertNull(findFirstViolation(DocumentType.PASSPORT, null, null, departure, emptySet(), emptySet()))
    }

    @Test
    fun genderAndTrainPhoneAreRequired() {
        assertEquals(GenderUndefined, validateGender(null))
        assertNull(validateGender(Gender.FEMALE))
        assertEquals(PhoneError.PhoneValidator, validatePhone("12", TransportType.RAILWAY))
        assertNull(validatePhone("+7 900 123-45-67", TransportType.RAILWAY))
        // Only railway transport checks the phone, so the same two-digit number passes for air
        // travel.
        assertNull(validatePhone("12", TransportType.AVIA))
    }

    @Test
    fun theListNeedsAnAdultForEachInfant() {
        fun traveller(index: Int, born: Date) = Passenger(index, PassengerDocument.build(
            DocumentType.PASSPORT_RU_DOMESTIC, null, null, "RU", TravellerInfo.FirstName("ИВАН$index"), null,
            TravellerInfo.LastName("ИВАНОВ"), Gender.MALE, born), null)
        val adult = traveller(0, date(1990, 1, 1))
        val infant = traveller(1, date(2025, 12, 1))
        val child = traveller(2, date(2018, 1, 1))

        assertNull(findViolatedRule(listOf(adult, infant, child), departure))
        assertEquals(PassengerRule.NoAdults, findViolatedRule(listOf(child), departure))
        // Two travellers born within about half a year of departure count as infants against one
        // adult, which breaks the ratio.
        assertEquals(PassengerRule.InfantsMoreThanAdults, findViolatedRule(listOf(adult, infant, traveller(3, date(2026, 1, 1))), departure))
    }

    private companion object {
        /**
         * Calendar months are zero-based, so month 6 is set as index 5; clear() first drops the
         * time of day so equal arguments give equal Date values.
         */
        fun date(year: Int, month: Int, day: Int): Date =
            Calendar.getInstance().apply { clear(); set(year, month - 1, day) }.time
    }
}
