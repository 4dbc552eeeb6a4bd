/*
 * Looks up a ViewModel in a store owner and creates it through the given factory when it is
 * absent, under a key built from the class's canonical name. The aliases in the object, the
 * top-level function and the extension function all delegate to getOrCreateViewModel, so they
 * return the same instance for the same owner and class.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides a convenience method to create a ViewModel using [ViewModelProvider].
 */
public object ViewModelHelper {

    private val DEFAULT_KEY: String = "ru.zenvinex.BaseViewModelProvider.DefaultKey"

    /**
     * Joins the fixed prefix and the canonical name with a colon. Local and anonymous classes have
     * no canonical name, so they are rejected here.
     */
    public fun <T : ViewModel> defaultKeyFor(modelClass: Class<T>): String {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return "$DEFAULT_KEY:$canonicalName"
    }

    /**
     * The provider returns the instance already stored under this key when it is of modelClass, so
     * the factory runs only on the first request per owner.
     */
    public fun <T : ViewModel> getOrCreateViewModel(
        storeOwner: ViewModelStoreOwner,
        factory: ViewModelProvider.Factory,
        modelClass: Class<T>,
    ): T = ViewModelProvider(storeOwner, factory).get(defaultKeyFor(modelClass), modelClass)

    // The same lookup under the names some callers use.
    public fun <T : ViewModel> getViewModel(storeOwner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, modelClass: Class<T>): T =
        getOrCreateViewModel(storeOwner, factory, modelClass)

    public fun <T : ViewModel> get(storeOwner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, modelClass: Class<T>): T =
        getOrCreateViewModel(storeOwner, factory, modelClass)

    public fun <T : ViewModel> obtain(storeOwner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, modelClass: Class<T>): T =
        getOrCreateViewModel(storeOwner, factory, modelClass)

    public fun <T : ViewModel> obtainViewModel(storeOwner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, modelClass: Class<T>): T =
        getOrCreateViewModel(storeOwner, factory, modelClass)
}

public fun <T : ViewModel> getViewModel(storeOwner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, modelClass: Class<T>): T =
    ViewModelHelper.getOrCreateViewModel(storeOwner, factory, modelClass)

// The same lookup called on the store owner itself.
public fun <T : ViewModel> ViewModelStoreOwner.getOrCreateViewModel(factory: ViewModelProvider.Factory, modelClass: Class<T>): T =
    ViewModelHelper.getOrCreateViewModel(this, factory, modelClass)
