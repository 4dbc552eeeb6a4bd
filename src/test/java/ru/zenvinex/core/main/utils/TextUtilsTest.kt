package ru.zenvinex.core.main.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/** The first-letter case change that the texts' Fill modifier applies. */
class TextUtilsTest {
    @Test
    fun capitalizingRaisesTheFirstLetter() {
        assertEquals("Non refundable", "non refundable".capitalizeFirstLetter())
        assertEquals("Non refundable", "Non refundable".capitalizeFirstLetter())
    }
}
