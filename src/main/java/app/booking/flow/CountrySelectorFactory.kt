/*
 * Builds a country click listener that hands the chosen country back through the Cicerone router
 * to the screen waiting under the request key, then closes the current screen.
 */
package app.booking.flow

import com.github.terrakok.cicerone.Router
import citizenship.CountryClickListener
import ru.zenvinex.core.main.model.Country

/**
 * Фабрика для создания слушателя выбора страны
 */
object CountrySelectorFactory {
    @JvmStatic
    fun createCountryListener(router: Router): CountryClickListener = 
        object : CountryClickListener {
            override fun onCountryClick(requestId: Any, selectedCountry: Country) {
                // The request id is cast to String, so any other type throws ClassCastException.
                // The result is sent before exit so that the listener registered under that key
                // receives it.
                router.sendResult(requestId as String, selectedCountry)
                router.exit()
            }
        }
}
