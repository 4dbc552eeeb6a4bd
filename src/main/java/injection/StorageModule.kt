/*
 * Exposes a SuggestComponent's city repository as the CitySuggestService; @JvmStatic lets Java
 * call provide directly.
 */
package injection

import app.suggest.CitySuggestService
import app.suggests.data.SuggestComponent

interface StorageModule {

    companion object {

        @JvmStatic
        fun provide(storage: SuggestComponent): CitySuggestService {
            return storage.cityRepository
        }
    }
}
