package ru.zenvinex.core.main.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/** The first-letter case changes that the texts' Fill and Empty modifiers apply. */
class TextUtilsTest {
    @Test
    fun capitalizingRaisesTheFirstLetterAndDecapitalizingLowersIt() {
        assertEquals("Non refundable", "non refundable".capitalizeFirstLetter())
        assertEquals("Non refundable", "Non refundable".capitalizeFirstLetter())
        assertEquals("carriage label", "Carriage label".decapitalizeFirstLetter())
        assertEquals("carriage label", "carriage label".decapitalizeFirstLetter())
    }
}
