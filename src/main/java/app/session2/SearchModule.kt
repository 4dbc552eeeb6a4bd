/*
 * Dagger module that provides the SearchSubscriptionPresenter by calling get() on the injected
 * DataProvider.
 */
package app.session2

import dagger.Module
import dagger.Provides
import app.search5.DataProvider
import app.brararia.SearchSubscriptionPresenter

@Module
object SearchModule {

    @Provides
    @JvmStatic
    fun provideSearch(
        factory: DataProvider,
    ): SearchSubscriptionPresenter = factory.get()
}
