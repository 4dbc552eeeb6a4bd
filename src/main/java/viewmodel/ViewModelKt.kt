/*
 * Gets a ViewModel inside Compose from a store owner. By default the owner comes from
 * LocalViewModelStoreOwner, and the call fails when none is found. The instance is fetched from or
 * created in the owner's store, so repeated calls with the same owner, class and key give the same
 * instance.
 */
package viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private fun <VM : ViewModel> createViewModel(
    viewModelStoreOwner: ViewModelStoreOwner,
    javaClass: Class<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
): VM {
    // Precedence is an explicit factory, then the owner's default factory, then the plain owner
    // constructor; only the first two receive the extras.
    val provider: ViewModelProvider = when {
        factory != null -> ViewModelProvider(viewModelStoreOwner.viewModelStore, factory, extras)

        viewModelStoreOwner is HasDefaultViewModelProviderFactory -> ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            viewModelStoreOwner.defaultViewModelProviderFactory,
            extras,
        )

        else -> ViewModelProvider(viewModelStoreOwner)
    }

    // Without a key the provider uses its default key for the class, so unkeyed requests for one
    // class share an instance.
    return if (key != null) provider.get(key, javaClass) else provider.get(javaClass)
}

/**
 * Default arguments are evaluated in order, so extras comes from the already-resolved owner when
 * it has a default factory.
 */
@Composable
public fun <VM : ViewModel> viewModel(
    javaClass: Class<VM>,
    viewModelStoreOwner: ViewModelStoreOwner =
    checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) viewModelStoreOwner.defaultViewModelCreationExtras else CreationExtras.Empty,
): VM = createViewModel(viewModelStoreOwner, javaClass, key, factory, extras)
