package app.suggests.di

import app.search.suggest.SuggestRepository
import app.search.suggest.SuggestRepositoryImpl
import app.suggest.NearestCitiesProvider
import app.suggests.data.SuggestComponent

/** What the suggest feature needs from the app. */
interface Dependencies {
    fun getLocalStorage(): SuggestComponent
}

/** The suggest feature: its repository over the local store. */
interface Injectable {
    fun getSuggestRepository(): SuggestRepository

    companion object {
        fun create(dependencies: Dependencies): Injectable {
            val storage = dependencies.getLocalStorage()
            val repository = SuggestRepositoryImpl(storage, NearestCitiesProvider(storage.cityRepository))
            return object : Injectable {
                override fun getSuggestRepository(): SuggestRepository = repository
            }
        }
    }
}
