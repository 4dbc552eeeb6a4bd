package app.locale2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.zenvinex.core.main.model.AppBrand

/** The language choice: a saved or picked code finds its language in the brand's list. */
class LanguageChoiceTest {

    @Test
    fun aCodeFindsItsLanguageWhateverItsCase() {
        assertEquals(Language.GERMAN, Language.findByCode("de", AppBrand.ZENVINEX))
        assertEquals(Language.ENGLISH, Language.findByCode("EN", AppBrand.KUPICOM))
    }

    @Test
    fun aCodeTheBrandDoesNotOfferFindsNothing() {
        assertNull(Language.findByCode("fr", AppBrand.ZENVINEX))
        assertNull(Language.findByCode("", AppBrand.ZENVINEX))
    }
}
