/*
 * Checks under Robolectric that the bundled country store answers lookups through RoomLocalStorage
 * and CountryCodeRepositoryImpl. The provider object hands RoomLocalStorage the storage made once
 * by StorageFactoryImpl, so the lookup and the suggestions read the same data.
 */
package app.countries

import app.suggests.data.SuggestComponent
import app.suggests.data.SuggestStorageProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // ZenvinexRuApp is still left out
class SuggestStoreTest {

    @Test
    fun aCountryInTheBundledStoreIsFoundByItsCode() {
        val context = RuntimeEnvironment.getApplication()
        val storage = StorageFactoryImpl(7).createStorage(context)
        val store: SuggestComponent = RoomLocalStorage(context, object : SuggestStorageProvider {
            override fun createStorage(context: android.content.Context) = storage
        })

        val country = CountryCodeRepositoryImpl(store).getCountry("DE").blockingGet()

        assertEquals("DEU", country.codeAlpha3)
        assertEquals("Germany", country.nameEn)
        // The labels are sorted before comparing, so the check does not depend on the order the
        // store returns them in.
        assertEquals(listOf("DE", "GE", "RU", "TR"), store.countryRepository.suggestions.blockingGet().map { it.label }.sorted())
    }
}
