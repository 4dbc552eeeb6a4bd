/*
 * Checks how AttributionStore reads a link into preferences backed by the Robolectric application.
 * A link carrying a tag is taken along with its utm values; one without a tag is refused and
 * leaves the defaults.
 */
package attribution

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zenvinex.preferences.core.old.AppPreferencesImpl
import utm.UtmParams

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // ZenvinexRuApp is still left out
class AttributionStoreTest {

    private val store = AttributionStore(AppPreferencesImpl(RuntimeEnvironment.getApplication(), "attribution"))

    @Test
    fun aLinkWithAPartnerTagKeepsItsUtmValues() {
        // The returned flag says whether the link was taken; only campaign and source are given,
        // so the other three UtmParams values stay null.
        val captured = store.captureFromUri("https://example.test/search?tag=partner7&utm_source=mail&utm_campaign=spring", 30)

        assertTrue(captured)
        assertEquals("partner7", store.tag)
        assertEquals(UtmParams("spring", null, null, "mail", null), store.toAttributionData())
    }

    @Test
    fun aLinkWithoutATagChangesNothing() {
        val captured = store.captureFromUri("https://example.test/search?utm_source=mail", 30)

        assertFalse(captured)
        // mob1000 is the tag the store reports when none has been captured.
        assertEquals("mob1000", store.tag)
        assertNull(store.utmSource)
    }
}
