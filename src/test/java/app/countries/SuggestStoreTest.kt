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
        storage.openHelper.writableDatabase.execSQL(
            "INSERT INTO countries VALUES (?, ?, ?, ?, ?)",
            arrayOf("DE", "DEU", "EUR", "en:Germany;ru:Германия", "germany"),
        )
        val store: SuggestComponent = RoomLocalStorage(context, object : SuggestStorageProvider {
            override fun createStorage(context: android.content.Context) = storage
        })

        val country = CountryCodeRepositoryImpl(store).getCountry("DE").blockingGet()

        assertEquals("DEU", country.codeAlpha3)
        assertEquals("Germany", country.nameEn)
        assertEquals(listOf("DE"), store.countryRepository.suggestions.blockingGet().map { it.label })
    }
}
