package brararia.list

import app.brararia.BraraRiaPresenter
import app.brararia.PriceSubscriptionsViewModel
import dagger.Lazy
import javax.inject.Provider

/** The fragment's members injector as Dagger would generate it (the build runs no annotation processing). */
object BraraRiaListFragmentInjector {

    @JvmStatic
    fun injectPresenter(instance: BraraRiaListFragment, provider: Provider<BraraRiaPresenter>) {
        instance.braraRiaListItemViewModelFactory = provider
    }

    @JvmStatic
    fun injectViewModel(instance: BraraRiaListFragment, viewModel: Lazy<PriceSubscriptionsViewModel>) {
        instance.braraRiaListViewModelFactory = viewModel
    }
}
