/*
 * Covers two contact-step checks: the e-mail rules that apply when the carrier list makes a
 * booking low-cost, and how the phone-number use case validates and stores what it gets, storing
 * it even when it fails.
 */
package contact

import app.email.validation.AirlineCodeChecker
import app.email.validation.EmailRule
import app.functional.Either
import app.transport.codes.CarrierCode
import contactdetails.ContactDetailsInputStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import value.types.EmailAddress
import value.types.PhoneValidationType

class ContactValidationTest {

    @Test
    fun lowCostCarriersRejectTheAddressesTheirRulesName() {
        // With W6 in the list the checker counts as low-cost; SU alone does not.
        val checker = AirlineCodeChecker(listOf(CarrierCode("SU"), CarrierCode("W6")))

        assertTrue(checker.isLowCost())
        assertEquals(EmailRule.MORE_THAN_2_CONSECUTIVE_CHARACTERS, checker.findViolatedRule(EmailAddress.of("anna111@mail.ru")))
        assertEquals(EmailRule.MORE_THAN_1_DASH, checker.findViolatedRule(EmailAddress.of("ivan-a-b@mail.ru")))
        assertEquals(null, checker.findViolatedRule(EmailAddress.of("ivan.petrov@mail.ru")))
        assertFalse(AirlineCodeChecker(listOf(CarrierCode("SU"))).isLowCost())
    }

    @Test
    fun anEmptyPhoneNumberIsStoredAndReported() {
        val store = ContactDetailsInputStore()
        val useCase = PhoneNumberUseCase(store)

        val result = useCase.submitPhoneNumber("")

        // An empty number comes back as a Left whose cause is EMPTY, yet the store still keeps the
        // empty string.
        assertEquals(PhoneValidationType.EMPTY, (result as Either.Left).value.cause)
        assertEquals("", store.phoneNumber)
        assertTrue(useCase.submitPhoneNumber("+7 916 123-45-67").isRight)
        assertEquals("+7 916 123-45-67", store.phoneNumber)
    }
}
